/*
 * Shows a paged list of pending prescriptions from "recipel/istPending". Pull-to-refresh reloads
 * page 1 and pull-up appends the next page, with getData and loadMoreData sharing the pageNo
 * counter. Each item is given the response-level distributeMode before it reaches the adapter.
 * Adapter callbacks open an item in PrescriptionSignActivity, grab a prescription through
 * "recipel/grab", or open the video player; a RESULT_OK return from PrescriptionSignActivity
 * reloads the list. When ApiConstants.isTaskRefresh is set at creation, a daemon Timer also
 * triggers a refresh every 30 seconds until onDestroy cancels it.
 */
package card.com.hukei.doctors.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.CheckNotAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckNotListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, CheckNotAdapter.ListItemOnClickListener {
    /**
     * Prefix used for every log line written by this activity.
     */
    public static final String tag = "CheckNotListActivity:";
    CheckNotAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    /**
     * Page number of the last request. getData resets it to 1, and loadMoreData increments it
     * before sending and decrements it again when the request fails.
     */
    int pageNo=1;
    int pageSize=10;
    /**
     * Id of the item last opened for review, set in itemOnClick and passed on as the "id" extra.
     */
    String check_id="";
    /**
     * mTimerTask and timer are created only in taskOrder, so both stay null when auto refresh is
     * off.
     */
    private TimerTask mTimerTask;
    private Timer timer;
    /**
     * distributeMode from the latest page-1 response. loadMoreData copies it onto appended items
     * so that they carry the same value as the first page.
     */
    String distributeMode;
    @OnClick(R.id.btn_return )
    public void back(){
        this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自动刷新
        if(ApiConstants.isTaskRefresh){
            Log.i(tag,"ApiConstants.isTaskRefresh 自动刷新："+ApiConstants.isTaskRefresh);
            // Started only when the flag is set at creation time; changing the flag later has no
            // effect on this instance.
            taskOrder();
        }
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_check_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1, because autoRefresh ends in onRefresh and then
        // getData; the argument is a 1 ms delay.
        refreshLayout.autoRefresh( 1);
    }

    public void taskOrder(){
        /*延迟1秒执行,每30秒执行一次*/

        mTimerTask = new TimerTask() {
            public void run() {
                try {
                    Log.i(tag, "刷新");
                    refreshLayout.autoRefresh( 1);
                }catch (Exception e){
                    Log.i("error:",e.toString());
                }
            }
        };

        // Passing true makes the timer thread a daemon, so it does not keep the process alive on
        // its own.
        timer = new Timer(true);
        // The first run is after 1000 ms, then one every 30000 ms. Each run goes through
        // autoRefresh and onRefresh to getData.
        timer.schedule(mTimerTask, 1000, 30000);
    }
    /**
     * 初始化数据列表
     */
    public void initList(){
        adapter=new CheckNotAdapter(this);
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    /**
     * 初始化option
     */
    public void initRefresh(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The listeners are set first so that this autoRefresh reaches onRefresh, which loads the
        // first page.
        refreshLayout.autoRefresh();
    }
    @Override
    protected void onDestroy() {
        try{
            // When auto refresh was never started, these fields are null. The exception is caught
            // and logged, so super.onDestroy still runs.
            mTimerTask.cancel();
            timer.cancel();
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
        super.onDestroy();
    }
    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * 上拉加载更多
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After this the load-more request itself is sent by loadMoreData.
        refreshLayout.autoLoadMore();
        loadMoreData();
    }

    /**
     * 审核详情
     * @param dataBean
     */
    @Override
    public void itemOnClick(JSONObject dataBean) {
        check_id = dataBean.getString("id");
        Log.i(tag, dataBean.getString("id"));
        Bundle bundle=new Bundle();
        bundle.putBoolean("isCheck",true);
        // isCheck=true plus the item id are the extras PrescriptionSignActivity receives. Request
        // code 0 lets onActivityResult reload the list when the result is RESULT_OK.
        bundle .putString("id", check_id+"");
        startActivityForResult(PrescriptionSignActivity.class, bundle, 0);
    }
    /**
     * 抢到处方单
     * @param dataBean
     */
    @Override
    public void itemPickUp(JSONObject dataBean) {
        pickUp(dataBean.getString("id"));
    }
    /**
     * 跳转到处方视频播放页面
     * @param dataBean
     */
    @Override
    public void itemVideoPlayClick(JSONObject dataBean){
        Bundle bundle=new Bundle();
        bundle.putString("recipelId", dataBean.getString("id"));
        startActivity(JCVideoPlayerCusActivity.class,bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads page 1; other results leave the list as it is.
        if(resultCode== Activity.RESULT_OK) {
            getData();
        }
    }

    /**
     * 抢单
     */

    public void pickUp(String id){
        try {
            // The dialog is hidden in onFinished, which xUtils calls after success, error or
            // cancel.
            lodingDialog.show();

            RequestParams params=ParamUtil.generateRequestParams(ApiConstants.hostUrl+ "recipel/grab", this);
            params.addQueryStringParameter("recipelId",id );

            // Parameters are encrypted only for this grab request; the list requests are sent
            // without this step.
            ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i(tag,result);
                    // The list is reloaded whatever the grab outcome, so the rows reflect the
                    // server state after the attempt.
                    refreshLayout.autoRefresh( 1);
                    CommonBean data= JSON.parseObject(result,new TypeReference<CommonBean>(){});
                    // A token failure starts login with loginFun(0), but execution still continues
                    // to the result check below.
                    if(ApiConstants.tokenFailCode.equals(data.getCode())){
                        loginFun(0);
                    }
                    if(data.getResult()){
                        // The response's data string is parsed as JSON. When that yields null,
                        // nothing is opened even though the result was true.
                        JSONObject recipelData = JSONObject.parseObject(data.getData());
                        if(Objects.nonNull(recipelData)) {
                            String recipelId = recipelData.getString("recipelId");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isCheck", true);
                            bundle.putString("id", recipelId);
                            startActivityForResult(PrescriptionSignActivity.class, bundle, 0);
                        }
                    }else{
                        ToastUtils.showLongToast(data.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showLongToast("抢单数据失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    lodingDialog.hide();
                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }
    /**
     * 获取列表数据
     */
    public void getData(){

        try {
            // The method returns early while a load-more is in progress, so that resetting pageNo
            // cannot interfere with the page that request is fetching.
            if (refreshLayout.getState() == RefreshState.Loading) {
                return;
            }
            // Page 1 is requested again, so the next load-more asks for page 2.
            pageNo=1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/istPending", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            x.http().get(params,
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            refreshLayout.finishRefresh( true);
                            Log.i(tag, result);

                            JSONObject data = JSON.parseObject(result);
                            if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                                loginFun(0);
                            }
                            if(data.getBoolean("result")) {
                                JSONObject pageData = data.getJSONObject("data");
                                // distributeMode is stored in the field so that later pages
                                // appended by loadMoreData can receive it too.
                                distributeMode = pageData.getString("distributeMode");
                                JSONArray jsonList = pageData.getJSONArray("list");
                                for (int i = 0; i < jsonList.size(); i++) {
                                    JSONObject item_Data = jsonList.getJSONObject(i);
                                    // Every row carries distributeMode, so the adapter can read it
                                    // from each item; set writes the same object back into the
                                    // array.
                                    item_Data.put("distributeMode", distributeMode);
                                    jsonList.set(i, item_Data);
                                }
                                // An empty page shows the empty image, hides the list and clears
                                // the adapter, so rows from an earlier load do not remain visible.
                                if (jsonList.size() > 0) {
                                    img_empty.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter.setData(jsonList);
                                }else{
                                    img_empty.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    adapter.clearData();
                                }
                                // For example, with last=3 and pageNo=1, 3<=1 is false and
                                // load-more is enabled; once page 3 has been loaded, it is
                                // disabled.
                                if (pageData.getInteger("last")<=pageData.getInteger("pageNo")) {
                                    refreshLayout.setEnableLoadMore(false);//不能加载更多了
                                }else{
                                    refreshLayout.setEnableLoadMore(true);//可以加载更多
                                }

                            }else{
                                ToastUtils.showLongToast(data.getString("message"));
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showLongToast("获取数据失败！");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // finishRefresh is called again here so that the header also closes
                            // after an error or a cancel, which do not reach onSuccess.
                            refreshLayout.finishRefresh();
                        }
                    });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }

    }

    /**
     * 加载更多
     */
    public void loadMoreData(){
        try {

            // For example, pageNo 1 becomes 2 and page 2 is requested; an error sets it back to 1,
            // so the next attempt asks for page 2 again.
            pageNo++;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/istPending", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            x.http().get(params,
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            refreshLayout.finishLoadMore();
                            Log.i(tag, result);

                            JSONObject data = JSON.parseObject(result);
                            if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                                loginFun(0);
                            }
                            if(data.getBoolean("result")) {
                                JSONObject pageData = data.getJSONObject("data");
                                JSONArray jsonList = pageData.getJSONArray("list");
                                for (int i = 0; i < jsonList.size(); i++) {
                                    JSONObject item_Data = jsonList.getJSONObject(i);
                                    item_Data.put("distributeMode", distributeMode);
                                    jsonList.set(i, item_Data);
                                }
                                if (jsonList.size() > 0) {
                                    adapter.addData(jsonList);
                                }
                                // Unlike getData, this only ever turns load-more off; it never
                                // turns it back on.
                                if (pageData.getInteger("last")<=pageData.getInteger("pageNo")) {
                                    refreshLayout.setEnableLoadMore(false);//不能加载更多了
                                }
                            }else{
                                // When result is false, the page counter is rolled back without
                                // showing a message.
                                pageNo--;
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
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
        }catch (Exception e){
            Log.i(tag,e.toString());
        }

    }
}
