/*
 * Shows a paged list of records from the interrogation/list endpoint and opens a detail or video
 * screen for a tapped row. Pull-to-refresh calls getData, which resets pageNo to 1 and replaces
 * the adapter's rows. Load-more calls loadMoreData, which advances pageNo and appends rows. Both
 * requests are built by ParamUtil, sent asynchronously through xUtils, and share the pageNo and
 * pageSize fields, so page state is kept in the activity rather than in the adapter. The server's
 * last and pageNo values decide whether load-more stays enabled.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.MyRecipelAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyRecipelListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MyRecipelAdapter.ListItemOnClickListener {
    public final static String tag = MyRecipelListActivity.class.getSimpleName();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    MyRecipelAdapter adapter;
    /**
     * Page number of the most recent request. getData sets it to 1; loadMoreData raises it by one
     * before sending and lowers it again if that request fails.
     */
    int pageNo = 1;
    /**
     * Rows per page, sent as pageSize on every request.
     */
    int pageSize =  10;

    @OnClick({R.id.tv_back})
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_myrecipel_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listeners and autoRefresh are set up before initList creates the adapter. This works
        // because getData's response arrives asynchronously, after initList has run, and only then
        // touches adapter.
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void initList() {
        adapter = new MyRecipelAdapter();
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load: autoRefresh fires onRefresh, which calls getData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // autoLoadMore is requested on the layout passed in, then loadMoreData sends the next
        // page's request. The indicator is closed in that request's callbacks.
        refreshLayout.autoLoadMore();
        loadMoreData();
    }

    @Override
    public void itemOnClick(JSONObject dataBean) {
        // Opens PrescriptionActivity with the whole row as JSON under data_info and the nested
        // employee object's id under call_user_id.
        Log.i(tag, dataBean.toJSONString());
        Bundle bundle = new Bundle();
        bundle.putString("data_info", dataBean.toJSONString());

        bundle.putString("call_user_id", dataBean.getJSONObject("employee").getString("id") );
        startActivity(PrescriptionActivity.class, bundle);
    }

    @Override
    public void videoOnClick(JSONObject dataBean) {
        // Passes only the row's id, as recipelId, to JCVideoRecordPlayerCusActivity.
        Bundle bundle = new Bundle();
        bundle.putString("recipelId",  dataBean.getString("id") );
        startActivity(JCVideoRecordPlayerCusActivity.class, bundle);
    }

    public void getData() {
        try {
            // Every refresh starts over at page 1, so rows appended by earlier load-more calls are
            // replaced, not kept.
            pageNo = 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "interrogation/list", this);
            params.addQueryStringParameter("pageNo",  "" + pageNo);
            params.addQueryStringParameter("pageSize",  "" + pageSize);
            params = ParamUtil.encryptParams(params);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);

                    //登陆不成功，token过期
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        // When the code matches tokenFailCode, loginFun(0) is called, and the
                        // result flag below is still read afterwards.
                        loginFun(0);
                    }

                    if (data.getBoolean("result")) {
                        JSONObject pageData = data.getJSONObject("data");
                        JSONArray ja =  pageData.getJSONArray("list");
                        // An empty first page shows img_empty, hides the list and clears the
                        // adapter. Any rows hide the image and replace the adapter's data.
                        if (ja.size() > 0) {
                            img_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(ja);
                        } else {
                            img_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            adapter.clearData();
                        }

                        // Load-more stays on only while the server reports more pages. With last 3
                        // and pageNo 1 it stays on; with last 3 and pageNo 3 it turns off.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo")) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a failed request the refresh indicator is closed and a toast is shown,
                    // and the list keeps its current rows.
                    refreshLayout.finishRefresh();
                    ToastUtils.showLongToast("获取数据失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged, and no
            // request goes out.
            Log.i(tag, e.toString());
        }
    }


    public void loadMoreData() {
        try {
            // pageNo advances before the request is sent, and onError takes it back.
            pageNo ++;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "interrogation/list", this);
            params.addQueryStringParameter("pageNo",  "" + pageNo);
            params.addQueryStringParameter("pageSize",  "" + pageSize);
            params = ParamUtil.encryptParams(params);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);

                    //登陆不成功，token过期
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }

                    if (data.getBoolean("result")) {
                        JSONObject pageData = data.getJSONObject("data");
                        JSONArray ja =  pageData.getJSONArray("list");
                        if (ja.size() > 0) {
                            // Rows of the next page are appended after the current ones; an empty
                            // page adds nothing.
                            adapter.addData(ja);
                        }

                        // Unlike getData, this path only ever turns load-more off. It is turned
                        // back on by the next refresh, if more pages remain.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo"))
                            refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Closes the load-more indicator and shows a toast; the rows already shown
                    // stay in place.
                    refreshLayout.finishLoadMore();
                    pageNo--;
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
            // Exceptions while building the request are only logged.
            Log.i(tag, e.toString());
        }
    }


}
