/*
 * Shows pages of report rows from "buss/statisticsConsumption", filtered by the "type" extra from
 * the intent. getData always asks for page 1 and replaces the adapter's rows. loadMoreData asks
 * for the next page and appends to them. Both share pageNo, and each reply decides whether
 * load-more stays available. getData runs on pull-to-refresh and again on every onResume. A reply
 * whose code equals tokenFailCode starts the login flow, but the reply is still processed.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.ReportListAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.ReportList;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportDataListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public final static String tag = "ReportDataListActivity:";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the intent in initList. A missing extra is null, which "" + type turns into the
     * text "null" in the query.
     */
    String type;

    /**
     * Created in initList; the request callbacks fill it through setData and addData.
     */
    ReportListAdapter adapter;


    /**
     * The last page requested. getData resets it to 1, loadMoreData adds 1 before its request, and
     * a failed load-more takes 1 back off.
     */
    int pageNo = 1;
    /**
     * Page size sent with every request. It must match across refresh and load-more so that pages
     * line up.
     */
    int pageSize = 10;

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
        return R.layout.activity_report_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1. Any appended pages are dropped and the user
        // is back at the top of the data.
        getData();
    }

    public void initList() {

        type = getIntent().getStringExtra("type");

        adapter = new ReportListAdapter();

        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh starts the refresh animation, and the layout then calls onRefresh, which
        // requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.autoLoadMore();
        // Requests pageNo + 1. finishLoadMore in the callback ends the spinner.
        loadMoreData();
    }

    public void getData() {
        try {
            // A refresh always restarts at page 1, so a later load-more asks for page 2.
            pageNo = 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "buss/statisticsConsumption", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            // "" + type makes the value a string. A null type is sent as "null".
            params.addQueryStringParameter("type", "" + type);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);


                    ReportList list = JSON.parseObject(result, new TypeReference<ReportList>() {
                    });
                    // After a token failure the reply still goes on to setData below.
                    if (ApiConstants.tokenFailCode.equals(list.getCode())) {
                        loginFun(0);
                    }
                    // The rows are replaced, so a refresh that returns nothing empties the list.
                    adapter.setData(list.getList());
                    // Load-more is turned off once the page in the reply is at or past the last
                    // page, and on otherwise. Example: last 3, pageNo 3 disables it; last 5,
                    // pageNo 2 enables it.
                    if (list.getLast() <= list.getPageNo()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed refresh only stops the spinner and shows a toast. The rows already
                    // shown stay unchanged.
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

    public void loadMoreData() {
        try {
            // The page is incremented before the request. If the request fails, onError undoes
            // this so the next attempt asks for the same page. Example: pageNo 2, request for page
            // 3 fails, pageNo goes back to 2.
            pageNo = pageNo + 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "buss/statisticsConsumption", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            params.addQueryStringParameter("type", "" + type);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);

                    ReportList list = JSON.parseObject(result, new TypeReference<ReportList>() {
                    });
                    if (ApiConstants.tokenFailCode.equals(list.getCode())) {
                        loginFun(0);
                    }
                    // An empty page leaves the list as it was.
                    if (list.getList().size() > 0) {
                        adapter.addData(list.getList());
                    }
                    // This branch can only turn load-more off. Only a later getData turns it back
                    // on.
                    if (list.getLast() <= list.getPageNo()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Rolls back the increment so the missed page is asked for again.
                    pageNo = pageNo - 1;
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
