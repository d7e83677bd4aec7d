/*
 * Shows statistics for a time range that the user picks. The range is kept as text in
 * tv_start_time and tv_end_time, and getData posts it as "start" and "end" to
 * "sta/recipelVerifieds". By default the range covers the current day, from 00:00:00 to 23:59:59.
 * Picking either end in a date dialog rewrites that text and reloads at once. Each response array
 * replaces the adapter contents. Pull-to-refresh requests the same range again, and there is no
 * paging.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.InquiryStatAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 处方审核统计
 * */
public class InquiryStatActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public static final String tag = InquiryStatActivity.class.getSimpleName();

    /**
     * Holds one whole response at a time: setData replaces the rows, or clearData empties them on
     * an empty array.
     */
    InquiryStatAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_inquiry_stat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();

        // The date text from getShortDateFormat is paired with fixed times, for example "<date>
        // 00:00:00" to "<date> 23:59:59", so the first request covers the whole current day.
        String date = getShortDateFormat(new Date());
        tv_start_time.setText(date + " 00:00:00");
        tv_end_time.setText(date + " 23:59:59");

        // Runs only after both texts are set, because getData reads the range straight from these
        // views.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initList() {
        adapter = new InquiryStatAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-posts whatever range the two text views show right now; the dates are not reset to
        // today.
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The statistics are not paged, so any load-more gesture just ends and turns load-more off.
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.tv_start_time)
    public void startTime() {
        // The picker reports milliseconds, which are formatted as "yyyy-MM-dd HH:mm:ss" and stored
        // as the start text. getData posts that text unchanged.
        TimePickerDialog dialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.theme_main_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = format.format(date);
                        tv_start_time.setText(time);
                        // Reloads straight after the start changes. The end text is kept as it
                        // was.
                        getData();
                    }
                })
                .build();
        dialogYearMonthDay.show(getSupportFragmentManager(), "年_月_日 时_分_秒");
    }

    @OnClick(R.id.tv_end_time)
    public void endTimeFun() {
        // Mirrors startTime but writes the end field, and also reloads at once.
        TimePickerDialog dialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.theme_main_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = format.format(date);
                        tv_end_time.setText(time);
                        getData();
                    }
                })
                .build();
        dialogYearMonthDay.show(getSupportFragmentManager(), "年_月_日 时_分_秒");
    }

    public void getData() {
        try {
            String path = "sta/recipelVerifieds";

            // The loading dialog is shown before the request and dismissed in both onSuccess and
            // onError.
            lodingDialog.show();
            Log.i(tag, tv_start_time.getText().toString());
            Log.i(tag, tv_end_time.getText().toString());
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + path, this);
            // Both bounds go in the POST body as the exact strings shown on screen.
            params.addBodyParameter("start", tv_start_time.getText().toString());
            params.addBodyParameter("end", tv_end_time.getText().toString());
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);
                    // When "result" is false, nothing changes except that the refresh indicator
                    // stops. The old rows stay and no message is shown.
                    if (data.getBoolean("result")) {
                        // Here "data" is the array itself, not a page object with a "list" as on
                        // the paged screens.
                        JSONArray ja = data.getJSONArray("data");
                        if (ja.size() > 0) {
                            adapter.setData(ja);
                        } else {
                            adapter.clearData();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    // On error the rows already shown stay, and only the dialog and indicator are
                    // closed.
                    refreshLayout.finishRefresh();
                    ToastUtils.showLongToast("获取数据失败！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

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
