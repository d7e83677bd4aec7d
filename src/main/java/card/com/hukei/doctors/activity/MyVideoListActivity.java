/*
 * Shows a paged list from the interrogation/videolist endpoint and opens a player for a tapped
 * row, passing it the row's id and media URL. getData resets pageNo to 1 and replaces the
 * adapter's rows; loadMoreData advances pageNo and appends. getData runs from the autoRefresh at
 * setup, from pull-to-refresh and from every onResume. Both requests are built by ParamUtil, sent
 * asynchronously through xUtils, and share the pageNo and pageSize fields. The server's last and
 * pageNo values decide whether load-more stays enabled.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.MyVideoAdapter;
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

public class MyVideoListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MyVideoAdapter.ListItemOnClickListener {
    public final static String tag = "MyVideoListActivity:";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MyVideoAdapter adapter;
    /**
     * Page of the most recent request. getData sets it to 1; it is raised before each load-more
     * and lowered again if that request fails.
     */
    int pageNo = 1;
    /**
     * Rows per page, sent as pageSize with every request.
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
        return R.layout.activity_myvideo_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listeners and autoRefresh are set before the adapter exists. The asynchronous response
        // reaches adapter only after initList has run.
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one on every resume, resetting pageNo and replacing the rows. On first
        // start this runs alongside the refresh that initRefresh starts.
        getData();
    }


    public void initList() {
        adapter = new MyVideoAdapter(this);
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, which calls getData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.autoLoadMore();
        loadMoreData();
        // finishLoadMore is called here right after the request is sent, before its response
        // arrives. onSuccess and onError call it again when the request ends.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void itemOnClick(JSONObject dataBean) {
        // Opens VideoPlayActivity with the row's id, and its mediaUrl under video_url.
        Bundle bundle = new Bundle();
        bundle.putString("id",  dataBean.getString("id") );
        bundle.putString("video_url",  dataBean.getString("mediaUrl") );
        startActivity(VideoPlayActivity.class, bundle);
    }



    public void getData() {
        try {
            // Each refresh restarts at page 1, discarding rows that load-more appended.
            pageNo = 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "interrogation/videolist", this);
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
                        // result flag is still read afterwards.
                        loginFun(0);
                    }

                    if (data.getBoolean("result")) {
                        JSONObject pageData = data.getJSONObject("data");
                        JSONArray ja =  pageData.getJSONArray("list");
                        // The first page replaces the current rows, an empty one too. This screen has
                        // no empty-state view.
                        adapter.setData(ja);

                        // Load-more is turned off once the server's last page is at or below the
                        // returned page, e.g. last 2, pageNo 2, and on again while more remain.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo"))
                            refreshLayout.setEnableLoadMore(false);
                        else
                            refreshLayout.setEnableLoadMore(true);

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Closes the refresh indicator and shows a toast; the current rows are left as
                    // they are.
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
            // Exceptions while building or sending the request are only logged.
            Log.i(tag, e.toString());
        }
    }


    public void loadMoreData() {
        try {
            // pageNo advances before the request is sent, and onError steps it back.
            pageNo ++;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "interrogation/videolist", this);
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
                            // Appends the next page's rows; an empty page leaves the list
                            // unchanged.
                            adapter.addData(ja);
                        }

                        // This path only turns load-more off. A later getData turns it back on
                        // when more pages remain.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo"))
                            refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Closes the load-more indicator and shows a toast. The rows already shown
                    // stay.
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
