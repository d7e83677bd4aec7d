/*
 * Shows a paged list of messages fetched from the "message/list" endpoint, and sends a tapped
 * message to another screen chosen by its class code. initView wires the refresh layout and the
 * list. autoRefresh then leads to onRefresh, where getData resets pageNo to 1 and replaces the
 * adapter's rows. onLoadMore calls loadMoreData, which asks for the next page and appends it, so
 * both loaders share pageNo. A class "2" message goes through getDataDetail, which looks up the
 * prescription and opens the sign or detail screen depending on its verifyTag and the logged-in
 * user's grade.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.MessageAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.MessageListBean;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description 类描述：消息列表
 */

public class MessageListActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener, MessageAdapter.MsgOnClickListener {
    /**
     * Log tag used for every response body and caught exception in this screen.
     */
    public static final String tag = MessageListActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView f_message_recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MessageAdapter adapter;
    /**
     * Last page asked for: getData sets it to 1, loadMoreData raises it before its request and
     * lowers it again on a network error.
     */
    int pageNo = 1;
    /**
     * Row count sent with both list requests.
     */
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
        return R.layout.activity_message_list;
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

    public void initList() {
        adapter = new MessageAdapter();
        adapter.setMsgOnClickListener(this);
        f_message_recyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        f_message_recyclerview.setLayoutManager(manager);
        f_message_recyclerview.setAdapter(adapter);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the refresh animation, which calls onRefresh and so fetches the first page
        // without a pull from the user.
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
    public void msgItemClick(MessageListBean.PageBean.ListBean data) {
        // Routes by the message's class code: "1" opens the inquiry list, "2" fetches prescription
        // details, "3" opens the prescription list, and any other code does nothing.
        switch (data.getIclass()){
            case "1":
                startActivity(MyInquiryListActivity.class);
                break;
            case "2":
                // The message's code is sent as the "id" of the "recipel/info" lookup.
                getDataDetail(data.getCode());
                break;
            case "3":
                startActivity(MyRecipelListActivity.class);
                break;
            default:
                break;

        }
    }

    public void getData() {
        try {
            // Resetting here makes a refresh always reload from page 1, so the next load-more asks
            // for page 2.
            pageNo = 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "message/list", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            // ParamUtil.encryptParams runs only after pageNo and pageSize have been added to the
            // request.
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    MessageListBean data = JSON.parseObject(result, new TypeReference<MessageListBean>() {
                    });
                    // A false result leaves the current rows and the load-more state unchanged. On
                    // success, the rows are replaced, and load-more is turned off once "last" is
                    // not above "pageNo": last=3 with pageNo=3 disables it, while pageNo=1 enables
                    // it.
                    if (data.getResult()) {
                        //有数据
                        adapter.setData(data.getData().getList());
                        //是否分页加载结束
                        if (data.getData().getLast() <= data.getData().getPageNo()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error only stops the refresh and shows a toast; the list and
                    // pageNo stay as they were.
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


        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    //加载更多数据
    public void loadMoreData() {
        try {
            // After the first page has loaded, this makes pageNo 2, which is the page requested
            // next.
            pageNo++;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "message/list", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);
                    MessageListBean data = JSON.parseObject(result, new TypeReference<MessageListBean>() {
                    });
                    // An empty page appends nothing. This callback only ever turns load-more off;
                    // a later getData turns it back on when more pages exist.
                    if (data.getResult()) {
                        //有数据
                        if (data.getData().getList().size() > 0) {
                            adapter.addData(data.getData().getList());
                        }
                        //是否分页加载结束
                        if (data.getData().getLast() <= data.getData().getPageNo()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Rolls the page back so that a retried load-more asks for the same page
                    // again.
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

    public void getDataDetail(String id) {
        try {
            // The loading dialog stays up until the success or error callback dismisses it.
            lodingDialog.show();

            // This lookup is not passed through encryptParams, unlike the list requests.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/info", this);
            params.addQueryStringParameter("id", id);
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);
                    // A token-failure code calls loginFun(0), and the result flag below is still
                    // checked afterwards.
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }
                    if (data.getBoolean("result")) {
                        JSONObject data_info = data.getJSONObject("data");
                        User user = getLoginUser();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        String verifyTag = data_info.getString("verifyTag");
                        // The bundle always carries the id. "0" opens the sign screen for a
                        // result. For "1", a grade-1 user gets the sign screen with isCheck=true
                        // and any other user gets the detail screen. "2" and "3" open the detail
                        // screen, and any other value opens nothing.
                        if ("0".equals(verifyTag)) {
                            //待签名
                            startActivityForResult(PrescriptionSignActivity.class, bundle, 0);
                        } else if ("1".equals(verifyTag)) {
                            //待审核
                            if (user.getGrade()==1){
                                bundle.putBoolean("isCheck", true);
                                startActivityForResult(PrescriptionSignActivity.class, bundle,0);
                            }else{
                                //直接进入详情
                                startActivity(PrescriptionDetailActivity.class,bundle);
                            }

                        } else if ("2".equals(verifyTag)) {
                            startActivity(PrescriptionDetailActivity.class,bundle);
                        } else if ("3".equals(verifyTag)) {
                            startActivity(PrescriptionDetailActivity.class,bundle);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On error the dialog is dismissed and nothing else is shown.
                    lodingDialog.dismiss();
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
