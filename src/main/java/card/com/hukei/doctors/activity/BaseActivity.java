package card.com.hukei.doctors.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.utils.Constants;
import card.com.hukei.doctors.utils.StringUtility;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Base of the app's screens: sets the layout, binds its views, makes the loading dialog, then calls initView.
 */
public abstract class BaseActivity extends FragmentActivity {
    public static final String baseTag = "BaseActivity:";

    protected Context mContext;
    protected Dialog lodingDialog;
    private Unbinder unbinder;

    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        lodingDialog = new Dialog(this);
        lodingDialog.setContentView(new ProgressBar(this));
        lodingDialog.setCanceledOnTouchOutside(false);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        lodingDialog.dismiss();
        unbinder.unbind();
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Starts cls with the bundle's entries as the Intent's extras. */
    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    /**
     * Opens the sign-in screen, or brings the open one to the front, so that several calls give one screen.
     */
    public void loginFun(int type) {
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /** The signed-in doctor, or null. */
    public User getUser_2() {
        return UserTools.getUser(this);
    }

    /** The stored token, or null when signed out. */
    public String getToken() {
        String token = TokenTools.getToken(this);
        return StringUtility.isEmpty(token) ? null : token;
    }

    /** Signs in to IM with the stored IM user id and sign. */
    public void timLogin() {
        TUILogin.login(this, (int) ApiConstants.sdkAppId, UserTools.getTimUserId(this), UserTools.getTimUserSign(this),
                new TUICallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(baseTag, "IM signed in");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.i(baseTag, "IM sign-in failed: " + errorCode + " " + errorMessage);
                    }
                });
    }

    /** Keeps a value in the app's shared preferences. */
    public void setShareParameters(String key, String value) {
        getSharedPreferences(Constants.PREFERENCES, MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
