/*
 * Shows a paged list of the user's prescriptions from "recipel/list" as raw JSON rows, and handles
 * each row's edit, view, sign, video and cancel actions. getData runs on every resume and on each
 * refresh. It resets pageNo to 1, replaces the rows, and switches between the list and an
 * empty-state image. loadMoreData appends the next page and shares pageNo with getData. Cancelling
 * goes through a confirmation popup whose OK button calls verifyCancel, which posts to
 * "recipel/verifyCancel" and reloads the first page on success. Every response carrying the
 * token-failure code calls loginFun(0) before its result flag is read.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.MyInquiryAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.dialog.DialogPopupSureWindow;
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

/**
 * @Description 类描述：我的会诊（问诊）
 */

public class MyInquiryListActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener,MyInquiryAdapter.ListItemOnClickListener {
    /**
     * Log tag for response bodies and caught exceptions.
     */
    public static final String tag = MyInquiryListActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Anchor view for the cancel confirmation popup.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;
    MyInquiryAdapter adapter;
    /**
     * Single popup reused for every cancel; each click resets its texts and listener.
     */
    DialogPopupSureWindow popupSureWindow;
    /**
     * Last page asked for; it is lowered again whenever a load-more fails or returns a false
     * result.
     */
    int pageNo = 1;
    int pageSize = 10;

    @OnClick(R.id.top_tv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_inquiry_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
        popupSureWindow = new DialogPopupSureWindow(this);
    }


    /**
     * Refetches the first page each time the screen resumes, so changes made on screens opened
     * from here appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void initList(){
        adapter = new MyInquiryAdapter(this);
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void initRefresh(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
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
    public void editOnClick(JSONObject dataBean){
        //编辑
        Bundle bundle = new Bundle();
        // The edit screen receives the row id under "recipelId", while the view and sign screens
        // receive it under "id".
        bundle.putString("recipelId",dataBean.getString("id"));
        startActivity(PrescriptionActivity.class, bundle);
    }

    @Override
    public void detailOnClick(JSONObject dataBean){
        //查看
        Bundle bundle = new Bundle();
        bundle.putString("id",dataBean.getString("id"));
        // The view screen also receives the row's "recipelImg" value as "imgpath".
        bundle.putString("imgpath",dataBean.getString("recipelImg"));
        startActivity(PrescriptionDetailActivity.class, bundle);
    }

    @Override
    public void signOnClick(JSONObject dataBean){
        //签名
        Bundle bundle = new Bundle();
        bundle.putString("id",dataBean.getString("id"));
        startActivity(PrescriptionSignActivity.class, bundle);
    }

    @Override
    public void itemVideoPlayClick(JSONObject dataBean){
        Bundle bundle = new Bundle();
        // The video screen gets the row id under "recipelId".
        bundle.putString("recipelId",dataBean.getString("id"));
        startActivity(JCVideoPlayerCusActivity.class,bundle);

    }

    @Override
    public void itemCancelClick(final JSONObject dataBean){
        popupSureWindow.showAtLocation(root_view, Gravity.CENTER_VERTICAL, 0, 0);
        popupSureWindow.setCancelText("取消");
        popupSureWindow.setOkText("确定");
        popupSureWindow.setInfo("系统提示：","你确定要取消该处方吗？");
        popupSureWindow.setDialogListener(new DialogPopupSureWindow.DialogListener() {
            @Override
            public void okDiaLog() {
                popupSureWindow.dismiss();
                // The popup is closed before the cancel request starts.
                verifyCancel(dataBean.getString("id"));

            }

            @Override
            public void cancelDiaLog() {
                popupSureWindow.dismiss();

            }
        });
    }

    public void getData() {
        try {
            // Every reload starts again from page 1, so the next load-more requests page 2.
            pageNo = 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/list", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);
                    // The token check does not stop processing; the result flag is still read
                    // below.
                    if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                        loginFun(0);
                    }
                    if(data.getBoolean("result")){
                        JSONObject pageData = data.getJSONObject("data");
                        JSONArray  ja = pageData.getJSONArray("list");
                        // An empty first page clears the adapter and shows the empty image in
                        // place of the list; a non-empty page does the reverse.
                        if(ja.size()>0){
                            img_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(ja);
                        }else {
                            img_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            adapter.clearData();
                        }
                        // Load-more is disabled when "last" is not above "pageNo": last=2 with
                        // pageNo=2 disables it, while last=2 with pageNo=1 enables it.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo")) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }



                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The try keeps an exception from finishRefresh from skipping the error toast.
                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        Log.e(tag, e.toString());
                    }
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

    //加载更多数据
    public void loadMoreData() {
        try {
            // Incremented before the request is built, so the page asked for is one past the last
            // one loaded.
            pageNo++;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/list", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);
                    if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                        loginFun(0);
                    }
                    if(data.getBoolean("result")){
                        JSONObject pageData = data.getJSONObject("data");
                        JSONArray  ja = pageData.getJSONArray("list");
                        //有数据
                        if(ja.size()>0){
                            adapter.addData(ja);
                        }

                        // This only disables load-more; the next getData re-enables it when more
                        // pages exist.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo")) {
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }else{
                        // A false result rolls pageNo back, so the next load-more asks for the
                        // same page again.
                        pageNo--;
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Network errors also roll back the page so it can be retried.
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
            Log.i(tag, e.toString());
        }
    }



    public void verifyCancel(String recipelId) {
        try {
            // The loading dialog is dismissed in the success, error and cancelled callbacks.
            lodingDialog.show();

            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/verifyCancel", this);
            params.addQueryStringParameter("recipelId",recipelId);
            // Unlike the list requests, the cancel is sent as a POST with the prescription id as
            // "recipelId".
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);
                    if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                        loginFun(0);
                    }
                    if(data.getBoolean("result")){
                        // Shows the server's own message, then reloads from page 1 so the
                        // cancelled row's new state is shown.
                        ToastUtils.showShortToast(data.getString("message"));
                        //取消成功，刷新列表
                        getData();

                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("取消错误！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // A cancelled request also closes the loading dialog, so it is not left
                    // showing.
                    lodingDialog.dismiss();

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
