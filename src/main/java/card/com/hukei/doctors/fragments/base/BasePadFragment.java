package card.com.hukei.doctors.fragments.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import card.com.hukei.doctors.activity.LoginActivity;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.utils.StringUtility;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

/**
 * Base of the main screen's pages: inflates the layout, binds its views, makes the loading dialog, then calls
 * initView.
 */
public abstract class BasePadFragment extends Fragment {
    protected Dialog lodingDialog;
    private Unbinder unbinder;

    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        lodingDialog = new Dialog(getActivity());
        lodingDialog.setContentView(new ProgressBar(getActivity()));
        lodingDialog.setCanceledOnTouchOutside(false);
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        lodingDialog.dismiss();
        unbinder.unbind();
        super.onDestroyView();
    }

    /** The signed-in doctor, or null. */
    public User getUser() {
        return UserTools.getUser(getContext());
    }

    /** The stored token, or null when signed out. */
    public String getToken() {
        String token = TokenTools.getToken(getContext());
        return StringUtility.isEmpty(token) ? null : token;
    }

    /** Opens the sign-in screen, or brings the open one to the front. */
    public void loginFun(int type) {
        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }

    /** Started through this page, so that its onActivityResult gets the result. */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls).putExtras(bundle), requestCode);
    }
}
