/*
 * Lets the user view and change the camera IP linked to this device. setInfo parses the device
 * record from DeviceIdTools as JSON and fills in the "id" and "webcamIP" fields. bound checks the
 * typed address with ipMatches and posts it with the device id to "device/bindIP". On success it
 * writes the new IP back into the stored record and closes the screen.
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
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.utils.DeviceIdTools;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class IPBoundActivity extends BaseActivity {
    public static final String tag = IPBoundActivity.class.getSimpleName();

    @BindView(R.id.edt_device_id)
    TextView edt_device_id;

    @BindView(R.id.edt_ip)
    EditText edt_ip;

    @OnClick(R.id.img_back)
    public void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ip_bound;
    }

    @Override
    protected void onResume() {
        // With no user from getLoginUser the login screen is started, and the rest of onResume still
        // runs.
        User user = getLoginUser();
        if(user == null) {
            startActivity(LoginActivity.class);
        }
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setInfo();
    }

    public void setInfo(){
        Log.i(tag+"设备ID:", DeviceIdTools.getDeviceId(this));
        // The stored device value is parsed as JSON, and its "id" and "webcamIP" keys feed the two
        // fields.
        JSONObject deviceInfo=JSONObject.parseObject(DeviceIdTools.getDeviceId(this));
        edt_device_id.setText(deviceInfo.getString("id"));
        edt_ip.setText(deviceInfo.getString("webcamIP"));
    }
    /*判断IP合法性*/
    public Boolean ipMatches(String ip){
        String ipReg = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                +"(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                +"(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                +"(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        Pattern ipPattern=Pattern.compile(ipReg);
        return ipPattern.matcher(ip).matches();
    }
    @OnClick(R.id.btn_save)
    public void bound(){
        try {
            String ip=edt_ip.getText().toString().trim();
            String deviceId=edt_device_id.getText().toString().trim();
            Log.i(tag,deviceId);
            // Both values are trimmed first, so input made only of spaces counts as empty.
            if(ip.isEmpty()||deviceId.isEmpty()){
                ToastUtils.showShortToast("请填写ip！");
                return;
            }
            if(!ipMatches(ip)){
                ToastUtils.showShortToast("请填写正确的ip！");
                return;
            }
            // The loading dialog is dismissed in both onSuccess and onError.
            lodingDialog.show();
            RequestParams params=ParamUtil.generateRequestParams(ApiConstants.hostUrl+"device/bindIP",this);
            params.addQueryStringParameter("deviceId",deviceId);
            params.addQueryStringParameter("ip",ip);
            params=ParamUtil.encryptParams(params);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag,result);
                    JSONObject data=JSON.parseObject(result);
                    // A token-failure code starts the login flow, and the "result" check below
                    // still runs.
                    if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                        loginFun(0);
                    }
                    if(data.getBoolean("result")){
                        ToastUtils.showLongToast("绑定成功！");
                        // The stored record is read again and only "webcamIP" is replaced, so its
                        // other keys are kept when it is saved back.
                        JSONObject deviceInfo=JSONObject.parseObject(DeviceIdTools.getDeviceId(IPBoundActivity.this));
                        deviceInfo.put("webcamIP",ip);
                        DeviceIdTools.setDeviceId(deviceInfo.toString(),IPBoundActivity.this);
                        // The screen closes only after a successful bind. On a failed result the
                        // user stays to try again.
                        finish();
                    }else{
                        ToastUtils.showLongToast("操作失败！");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i(tag,ex.toString());
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("操作失败！");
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
