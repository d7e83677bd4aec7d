package card.com.hukei.doctors.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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
    public User getLoginUser() {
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

    /** True when the text is a number above 0. */
    public boolean isDoubleGreaterZero(String text) {
        try {
            return Double.parseDouble(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The number with at most two decimals and no trailing zeros: 1.50 gives "1.5". */
    public String getDecimalFormat(Double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** "yyyy-MM-dd". */
    public String getShortDateFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The age in whole years of the holder of an ID card number (18 digits, birth date yyyyMMdd at 6; or 15, yyMMdd
     * of the 1900s); 0 when no age follows from the text.
     */
    public int getIdNOToAge(String idNo) {
        String birth;
        if (idNo != null && idNo.length() == 18) {
            birth = idNo.substring(6, 14);
        } else if (idNo != null && idNo.length() == 15) {
            birth = "19" + idNo.substring(6, 12);
        } else {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            format.setLenient(false);
            Calendar born = Calendar.getInstance();
            born.setTime(format.parse(birth));
            Calendar today = Calendar.getInstance();
            if (born.after(today)) {
                return 0;
            }
            int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return Math.max(age, 0);
        } catch (ParseException e) {
            return 0;
        }
    }
}
