package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 添加订单: sends the device number, amount and description of a new order, and closes once it is added.
 */
public class OrderAddActivity extends BaseActivity {
    public static final String tag = "OrderAddActivity:";
    @BindView(R.id.edt_device_code)
    EditText edt_device_code;
    @BindView(R.id.edt_amount)
    EditText edt_amount;
    @BindView(R.id.edt_describe)
    EditText edt_describe;

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_save)
    public void save() {
        lodingDialog.show();
        RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "order/add", this);
        JSONObject order = new JSONObject();
        order.put("deviceCode", edt_device_code.getText().toString());
        order.put("amount", edt_amount.getText().toString());
        order.put("describe", edt_describe.getText().toString());
        params.addBodyParameter("data", order.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(tag, result);
                CommonBean res = JSON.parseObject(result, new TypeReference<CommonBean>() {
                });
                if (ApiConstants.tokenFailCode.equals(res.getCode())) {
                    loginFun(0);
                }
                ToastUtils.showShortToast(res.getMessage());
                // The order list reloads its first page when it comes back to the front.
                if (res.getResult()) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showLongToast("添加失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                lodingDialog.dismiss();
            }
        });
    }
}
