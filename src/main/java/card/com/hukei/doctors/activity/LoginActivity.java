/*
 * Signs a user in, either with account and password or through a face-recognition screen, then
 * loads the doctor's profile and closes. Both login paths add the device id, read from the JSON
 * that DeviceIdTools returns, to params built by ParamUtil. They encrypt the params and send a
 * GET. When "result" is true they store the token and the TIM user id and signature, then call
 * getLoginUserInfo, which saves the user, calls timLogin and finishes the activity. Only the
 * password path remembers the phone number, and onResume puts it back into the input field.
 */
package card.com.hukei.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.UserBean;
import card.com.hukei.doctors.face.FaceCustomerLoginActivity;
import card.com.hukei.doctors.utils.DeviceIdTools;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.StorageTools;
import card.com.hukei.doctors.utils.ToastUtils;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {
    public static final String tag = "LoginActivity:";

    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.edt_pwd)
    EditText edt_pwd;

    /**
     * Request code for the face screen. onActivityResult switches on it to pass the returned uid
     * to loginFace(String).
     */
    public final int FACE_LOGIN_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume rather than onCreate refills the field each time the screen
        // comes back to the foreground, for example after a failed face login.
        String phone = StorageTools.getLoginPhoneStorage(mContext);
        if(phone != null && !phone.isEmpty()){
            edt_phone.setText(phone);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.ll_faceLogin)
    public void loginFace(View view){
        // The face screen reports back through onActivityResult with this request code.
        startActivityForResult(FaceCustomerLoginActivity.class,FACE_LOGIN_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Only a login_success extra of true leads to
        // the server-side face login.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FACE_LOGIN_CODE:
                    Boolean login_success = data.getBooleanExtra("login_success", false);
                    if (login_success) {
                        // This uid is sent as the securityCode query parameter.
                        String uid = data.getStringExtra("uid");
                        loginFace(uid);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.btn_login)
    public void login(){
        try {
            Log.i(tag + "设备ID:", DeviceIdTools.getDeviceId(this));
            // The device id string is itself JSON, and its "id" field becomes the deviceId
            // parameter below. If parsing throws, the outer catch only logs the exception.
            JSONObject deviceInfo = JSONObject.parseObject(DeviceIdTools.getDeviceId(this));
            final String name = edt_phone.getText().toString().trim();
            final String pwd = edt_pwd.getText().toString().trim();
            // Both inputs are trimmed first, so entries made only of whitespace count as empty and
            // no request is sent.
            if(name.isEmpty() || pwd.isEmpty()){
                ToastUtils.showShortToast("账号和密码不能为空！");
                return;
            }
            // The dialog is dismissed in both onSuccess and onError of this request.
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "auth/loginAccount",LoginActivity.this);
            params.addQueryStringParameter("account",name);
            params.addQueryStringParameter("password",pwd);
            // The coordinates are sent as fixed zeros, not read from any location source.
            params.addQueryStringParameter("longitude","0.00");
            params.addQueryStringParameter("latitude","0.00");
            params.addQueryStringParameter("deviceId",deviceInfo.getString("id"));
            // Encryption runs after every parameter has been added, and its return value is the
            // object that gets sent.
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    // the response carries the session token, so it is not logged
                    Log.i(tag,"login response received");
                    JSONObject data = JSON.parseObject(result);
                    // The phone number is stored only after the server accepts the login, so a
                    // failed attempt does not overwrite the remembered number.
                    if(data.getBoolean("result")){
                        StorageTools.setLoginPhoneStorage(mContext,name);
                        TokenTools.setToken(data.getString("token"),mContext);
                        UserTools.setTimUserId(data.getString("timUserId"),mContext);
                        UserTools.setTimUserSign(data.getString("userSig"),mContext);

                        getLoginUserInfo();
                    }else{
                        // On a rejected login the server's own message is shown. The face path
                        // shows a fixed text instead.
                        ToastUtils.showLongToast(data.getString("message"));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or parse errors end the attempt with a generic failure toast. The
                    // inputs are kept, so the user can retry.
                    Log.i(tag,ex.toString());
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("登录失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Exception e){
            // Exceptions thrown while the request is being built are only logged, and no toast is
            // shown.
            Log.i(tag,e.toString());
        }
    }

    /**
     * 获取用户信息
     */
    public void getLoginUserInfo(){
        try {
            // Depends on the token saved by the login callbacks. This method is called only after
            // a successful login response.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "doctor/myInfo",LoginActivity.this);
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i(baseTag,result);
                    // The whole response is mapped onto UserBean. getResult decides success, and
                    // getData carries the user that gets stored.
                    UserBean data = JSON.parseObject(result,new TypeReference<UserBean>(){});
                    if(data.getResult()){
                        UserTools.setUser(data.getData(),mContext);
                        // The user is saved before timLogin and before the log line below, which
                        // reads the id back from storage.
                        timLogin();
                        Log.i(baseTag, "userid:" + UserTools.getUser(mContext).getId());
                        // Closing here returns control to the screen that opened the login.
                        finish();
                    }else{
                        ToastUtils.showLongToast("获取用户信息失败！");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i(baseTag,ex.toString());
                    ToastUtils.showLongToast("获取用户信息失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Exception e){
            Log.i(baseTag,e.toString());
        }
    }

    /**
     * Server-side step of face login. Unlike login(), it skips input checks, does not store a
     * phone number, and on rejection shows a fixed message rather than the server's.
     */
    public void loginFace(String userid){
        try {
            // The dialog is shown before the device JSON is parsed, and the request callbacks are
            // where it gets dismissed.
            lodingDialog.show();
            JSONObject deviceInfo = JSONObject.parseObject(DeviceIdTools.getDeviceId(this));
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "auth/loginFace",LoginActivity.this);
            params.addQueryStringParameter("securityCode",userid);
            params.addQueryStringParameter("longitude","0.00");
            params.addQueryStringParameter("latitude","0.00");
            params.addQueryStringParameter("deviceId",deviceInfo.getString("id"));
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    // the response carries the session token, so it is not logged
                    Log.i(tag,"login response received");
                    JSONObject data = JSON.parseObject(result);
                    if(data.getBoolean("result")){
                        TokenTools.setToken(data.getString("token"),mContext);
                        UserTools.setTimUserId(data.getString("timUserId"),mContext);
                        UserTools.setTimUserSign(data.getString("userSig"),mContext);
                        getLoginUserInfo();
                    }else{
                        ToastUtils.showLongToast("登录失败！");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i(tag,ex.toString());
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("登录失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }
}
