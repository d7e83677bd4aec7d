/*
 * Shows one prescription image for the record id passed in the intent. initView reads the "id" and
 * "imgpath" extras, shows the passed image with Glide at once, and then, if the id is non-empty,
 * asks "recipel/info" for the record. A successful reply replaces the image with the reply's
 * "recipelImg" path. A loading dialog covers the request and is dismissed on success, error or
 * cancel. Each time the screen resumes without a stored token, loginFun(0) runs first.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PrescriptionDetailActivity extends BaseActivity {

    public final static String tag = "PrescriptionDetail:";

    /**
     * Record id from the intent extras; getData sends it as the "id" query parameter.
     */
    private String id;
    @BindView(R.id.img_detail)
    ImageView img_detail;
    /**
     * Image path: first the one from the intent, later the "recipelImg" from the server reply.
     */
    private String imgpath;

    @BindView(R.id.title)
    TextView title;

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
        return R.layout.activity_prescription_detail;
    }

    @Override
    protected void onResume() {
        String token = getToken();
        // The login check runs before super.onResume, each time the screen comes back.
        if (token == null) {
            loginFun(0);
        }
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If getExtras() returns null, the exception is only logged, so the screen stays open with
        // no image and makes no request.
        try {
            id = getIntent().getExtras().getString("id");
            imgpath = getIntent().getExtras().getString("imgpath");
            Glide.with(this).load(imgpath).into(img_detail);
            // With no id, only the image passed in the intent is shown.
            if (id != null && !id.isEmpty()) {
                getData();
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    public void getData() {

        lodingDialog.show();
        RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/info", this);
        params.addQueryStringParameter("id", id);
        // The id is added before encryptParams, so it is part of what gets encrypted. The returned
        // object replaces params.
        params = ParamUtil.encryptParams(params);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(tag, result);
                lodingDialog.dismiss();

                JSONObject res = JSON.parseObject(result);
                // Only a reply whose "result" is true changes the image. Any other reply leaves
                // the intent's picture in place with no message.
                if (res.getBoolean("result")) {
                    JSONObject data = res.getJSONObject("data");
                    imgpath = data.getString("recipelImg");
                    Glide.with(PrescriptionDetailActivity.this).load(imgpath).into(img_detail);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                lodingDialog.dismiss();
                // Network errors show a toast. A reply whose result is false shows nothing.
                ToastUtils.showLongToast("获取失败！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                lodingDialog.dismiss();
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
