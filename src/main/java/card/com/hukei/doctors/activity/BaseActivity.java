package card.com.hukei.doctors.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views, makes the loading dialog, then calls initView.
 */
public abstract class BaseActivity extends FragmentActivity {
    public static final String baseTag = "BaseActivity:";
    private static final String PREFERENCES = "doctors";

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

    /** Keeps a value in the app's shared preferences. */
    public void setShareParameters(String key, String value) {
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
