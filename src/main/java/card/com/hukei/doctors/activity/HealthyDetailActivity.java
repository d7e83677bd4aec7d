package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.StringUtility;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One health article, fetched by the "id" it is started with.
 */
public class HealthyDetailActivity extends BaseActivity {
    public static final String tag = "HealthyDetailActivity:";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.img_info)
    ImageView img_info;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_healthy_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText(getTitleText());
        getData(getIntent().getStringExtra("id"));
    }

    protected String getTitleText() {
        return "健康资讯";
    }

    /** The call that answers one item by its id. */
    protected String getInfoPath() {
        return "news/info";
    }

    public void getData(String id) {
        try {
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + getInfoPath(), this);
            params.addQueryStringParameter("id", id);
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    JSONObject data = JSON.parseObject(result);
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }
                    if (data.getBoolean("result")) {
                        JSONObject item = data.getJSONObject("data");
                        tv_title.setText(item.getString("title"));
                        tv_subtitle.setText(item.getString("subtitle"));
                        tv_content.setText(item.getString("content"));
                        String thumb = item.getString("thumb");
                        if (!StringUtility.isEmpty(thumb)) {
                            img_info.setVisibility(View.VISIBLE);
                            Glide.with(HealthyDetailActivity.this).load(ApiConstants.picUrl + thumb).into(img_info);
                        }
                    } else {
                        ToastUtils.showLongToast(data.getString("message"));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    Log.i(tag, ex.toString());
                    ToastUtils.showLongToast("获取数据失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }
}
