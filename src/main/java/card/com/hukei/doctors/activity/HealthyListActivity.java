/*
 * Shows a paged list fetched from "news/listColumn", driven by pull-to-refresh and load-more
 * gestures on a SmartRefreshLayout. initView wires the refresh listeners before the adapter is
 * built, and autoRefresh leads to onRefresh and then getData. getData resets pageNo to 1 and
 * replaces the rows. loadMoreData advances pageNo and appends rows. Both read the server's "last"
 * and "pageNo" to switch load-more on or off. Tapping a row opens HealthyDetailActivity with that
 * row's id.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.HealthyAdapter;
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

public class HealthyListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, HealthyAdapter.ListItemOnClickListener{
    public static final String tag = "HealthyListActivity:";
    HealthyAdapter adapter;
    /**
     * Page most recently requested, starting at 1. It is shared by both fetch methods and set back
     * by one when a load-more request fails.
     */
    int pageNo=1;
    /**
     * Rows per request, sent unchanged with every page.
     */
    int pageSize=10;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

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
        return R.layout.activity_healthy_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initList(){
        adapter=new HealthyAdapter(this);
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initRefresh(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts a refresh as if the user had pulled, so the first page loads without a gesture.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.autoLoadMore();
        loadMoreData();
    }

    @Override
    public void itemOnClick(JSONObject dataBean) {
        Bundle bundle=new Bundle();
        // The row's "id" is read as a string, whatever type the JSON holds.
        bundle.putString("id",dataBean.getString("id"));
        startActivity(HealthyDetailActivity.class,bundle);
    }

    public void getData(){
        try {
            // A refresh always restarts paging, so a later load-more asks for page 2.
            pageNo=1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "news/listColumn", this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            // encryptParams receives the params only after both paging values are added.
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    JSONObject data= JSON.parseObject(result);
                    // A token-failure code starts the login flow, but the "result" check below
                    // still runs on the same response.
                    if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                        loginFun(0);
                    }
                    if(data.getBoolean("result")){
                        JSONObject pageData=data.getJSONObject("data");
                        JSONArray ja=pageData.getJSONArray("list");
                        // The first page replaces the rows shown, an empty one too.
                        adapter.setData(ja);
                        if(pageData.getInteger("last")<=pageData.getInteger("pageNo")){
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the spinner stops and the rows shown before stay in place.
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
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

    public void loadMoreData(){
        try {
            // The page number goes up before the request, so the query asks for the next page.
            pageNo=pageNo+1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "news/listColumn", this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);
                    JSONObject data= JSON.parseObject(result);
                    if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                        loginFun(0);
                    }
                    if(data.getBoolean("result")){
                        JSONObject pageData=data.getJSONObject("data");
                        JSONArray ja=pageData.getJSONArray("list");
                        // An empty page leaves the adapter's rows as they are.
                        if(ja.size()>0){
                            adapter.addData(ja);
                        }
                        // The same last-versus-pageNo rule as in getData decides whether load-more
                        // stays on.
                        if(pageData.getInteger("last")<=pageData.getInteger("pageNo")){
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // This undoes the increment so the failed page is asked for again. For example
                    // pageNo 2 goes to 3, the request fails and it goes back to 2, so the next try
                    // requests 3 again.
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
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }
}
