/*
 * Changes the logged-in user's password. updatePwd checks that the old and new passwords are
 * filled and that the new one matches its repeat, then posts both as a JSON body to
 * auth/changePassword while a loading dialog is shown. On success the user is logged out and sent
 * to the login screen; a refusal shows the server's message and leaves the form as typed.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.StringUtility;
import card.com.hukei.doctors.utils.ToastUtils;
import card.com.hukei.doctors.utils.UserTools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改密码
 */
public class UpDatePwdActivity extends BaseActivity {
    public static final String tag = "UpDatePwdActivity:";
    @BindView(R.id.edt_old_pwd)
    EditText edt_old_pwd;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_re_pwd)
    EditText edt_re_pwd;
    @BindView(R.id.title)
    TextView title;

    /**
     * 返回上一页
     */
    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    protected void onResume() {
        // Without a logged-in user the login screen opens, but this screen is not finished and
        // stays beneath it.
        User user = getLoginUser();
        if (user == null) {
            startActivity(LoginActivity.class);
        }
        super.onResume();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bd = getIntent().getExtras();
        // The title extra is optional; without extras the layout's own title stays.
        if (bd != null) {
            title.setText(bd.getString("title"));
        }
    }

    /**
     * 保存修改
     */
    @OnClick(R.id.btn_update)
    public void updatePwd() {
        try {
            String oldPwd = edt_old_pwd.getText().toString();
            String newPwd = edt_pwd.getText().toString();
            String rePwd = edt_re_pwd.getText().toString();
            // Checks run in order and stop at the first failure, so only one toast shows; an empty
            // repeat with a filled new password fails the match check.
            if (StringUtility.isEmpty(oldPwd)) {
                ToastUtils.showShortToast("请输入老密码");
                return;
            }
            if (StringUtility.isEmpty(newPwd)) {
                ToastUtils.showShortToast("请输入新密码");
                return;
            }

            if (!newPwd.equals(rePwd)) {
                ToastUtils.showShortToast("两次输入的密码不一致，请确认！");
                return;
            }
            // The dialog is dismissed both in onSuccess and in onFinished, so each ending of the
            // request closes it.
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "auth/changePassword", this);
            JSONObject data = new JSONObject();
            data.put("oldPassword", oldPwd);
            data.put("newPassword", newPwd);
            // Both passwords travel as one JSON string in the body field data, and the field must
            // be added before encryptParams builds the request that is sent.
            params.addBodyParameter("data", data.toString(), "application/json");
            params = ParamUtil.encryptParams(params);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {//上传成功后
                    lodingDialog.dismiss();
                    Log.i(tag, "修改密码返回：" + result);
                    CommonBean obj = JSON.parseObject(result, new TypeReference<CommonBean>() {
                    });
                    // A token failure starts login again, but result is still checked below.
                    if (ApiConstants.tokenFailCode.equals(obj.getCode())) {
                        loginFun(0);
                    }
                    if (obj.getResult()) {
                        ToastUtils.showLongToast("修改成功！");
                        // Login state is cleared before this screen closes and the login screen
                        // opens, so the user has to sign in again with the new password.
                        UserTools.loginOut(UpDatePwdActivity.this);
                        finish();
                        startActivity(LoginActivity.class);
                    } else {
                        ToastUtils.showLongToast(obj.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // Network or server errors show a fixed message; the dialog closes in
                    // onFinished.
                    ToastUtils.showLongToast("修改密码失败！");
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                    lodingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.i(tag, e.getMessage());
        }
    }
}
