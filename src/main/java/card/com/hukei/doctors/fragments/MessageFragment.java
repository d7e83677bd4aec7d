/*
 * Shows a paged list of messages from the server's "message/list" endpoint, with pull-to-refresh,
 * load-more and an empty-state image, and opens a screen that matches the type of a tapped
 * message. getData reloads page 1 and replaces the list, while loadMoreData advances the shared
 * pageNo and appends the new page. Both send pageNo and pageSize through ParamUtil.encryptParams
 * and use the server's last and pageNo fields to switch load-more on or off. Tapping a
 * prescription message calls getDataDetail, which asks "recipel/info" for its verifyTag and uses
 * it, together with the user's grade, to choose between the sign screen and the detail screen.
 */
package card.com.hukei.doctors.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.activity.MyInquiryListActivity;
import card.com.hukei.doctors.activity.MyRecipelListActivity;
import card.com.hukei.doctors.activity.PrescriptionDetailActivity;
import card.com.hukei.doctors.activity.PrescriptionSignActivity;
import card.com.hukei.doctors.adapter.MessageAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.MessageListBean;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.fragments.base.BasePadFragment;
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
 * The fragment itself handles refresh, load-more and item clicks; initRefresh and initList
 * register it with the layout and the adapter.
 */
public class MessageFragment extends BasePadFragment implements OnRefreshListener, OnLoadMoreListener, MessageAdapter.MsgOnClickListener {
    public static final String tag = MessageFragment.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.f_message_recyclerview)
    RecyclerView f_message_recyclerview;
    MessageAdapter adapter;
    /**
     * Number of the last page requested. getData resets it to 1, and loadMoreData raises it by one
     * per request and lowers it again when that request fails.
     */
    int pageNo = 1;
    /**
     * Fixed page size sent with every list request.
     */
    int pageSize = 10;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }

    public void initList() {
        adapter = new MessageAdapter();
        adapter.setMsgOnClickListener(this);
        f_message_recyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        f_message_recyclerview.setLayoutManager(manager);
        f_message_recyclerview.setAdapter(adapter);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Both listeners are set before autoRefresh, so the automatic first load reaches onRefresh
        // and getData.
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
    }

    @Override
    public void msgItemClick(MessageListBean.PageBean.ListBean data) {
        // The message's iclass decides the action: "1" opens MyInquiryListActivity and "3" opens
        // MyRecipelListActivity. "2" fetches the prescription named by the message's code before
        // choosing a screen. "0" and any other value do nothing.
        switch (data.getIclass()) {
            case "1":
                startActivity(MyInquiryListActivity.class);
                break;
            case "2":
                getDataDetail(data.getCode());
                break;
            case "3":
                startActivity(MyRecipelListActivity.class);
                break;
            case "0":
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Page 1 is reloaded on every resume, so returning from a prescription screen shows the
        // current messages; any pages added by load-more are dropped.
        super.onResume();
        getData();
    }

    public void getData() {
        try {
            // Resetting to 1 discards the load-more position, and the response replaces the
            // adapter's contents through setData instead of appending to them.
            pageNo=1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "message/list", getContext());
            params.addQueryStringParameter("pageNo", pageNo + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            // Query parameters must be added before encryptParams, because only the params it
            // returns are sent.
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The refresh header is ended before parsing, so it is dismissed on any
                    // successful HTTP response, even one whose result is false.
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    MessageListBean data = JSON.parseObject(result, new TypeReference<MessageListBean>() {
                    });
                    // With a false result, the list, the empty image and the load-more state are
                    // left as they were.
                    if (data.getResult()) {
                        if (data.getData().getList().size() > 0) {
                            img_empty.setVisibility(View.GONE);
                            f_message_recyclerview.setVisibility(View.VISIBLE);
                            adapter.setData(data.getData().getList());
                        }else {
                            img_empty.setVisibility(View.VISIBLE);
                            f_message_recyclerview.setVisibility(View.GONE);
                        }
                        // Load-more stays enabled only while the server's last page number is
                        // above the page just returned. For example, last 3 with pageNo 1 enables
                        // it, while last 1 with pageNo 1 disables it.
                        if (data.getData().getLast() <= data.getData().getPageNo()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A transport failure keeps the current list; it only ends the refresh and
                    // shows a toast.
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

    public void loadMoreData() {
        try {
            // Raising pageNo first makes the request name the next page; right after getData it
            // goes from 1 to 2.
            pageNo = pageNo + 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "message/list", getActivity());
            params.addQueryStringParameter("pageNo", pageNo + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);
                    MessageListBean data = JSON.parseObject(result, new TypeReference<MessageListBean>() {
                    });
                    // A false result or an empty page appends nothing; a false result steps the page back.
                    if (!data.getResult()) {
                        pageNo--;
                    } else {
                        if (data.getData().getList().size() > 0) {
                            // addData appends, so pages build up in the order they were requested.
                            adapter.addData(data.getData().getList());
                        }
                        // This path only ever disables load-more; only a refresh through getData
                        // turns it back on.
                        if (data.getData().getLast() <= data.getData().getPageNo()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Stepping back leaves pageNo on the last page actually appended, so the next
                    // load-more asks for the failed page again.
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

    /**
     * The id is the message's code passed in from msgItemClick, and it is forwarded to the opened
     * screen under the key "id". The loading dialog is shown for the request and dismissed in
     * onSuccess and onError.
     */
    public void getDataDetail(final String id) {
        try {
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/info", getContext());
            // Unlike the list requests, these params are sent without passing through
            // ParamUtil.encryptParams.
            params.addQueryStringParameter("id", id);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);
                    // A token-failure code starts login but does not return, so the result flag is
                    // still checked below.
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }
                    if (data.getBoolean("result")) {
                        JSONObject data_info = data.getJSONObject("data");
                        User user = getUser();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        // verifyTag picks the screen. "0" opens PrescriptionSignActivity for a
                        // result with request code 0. "1" does the same with isCheck set to true
                        // for a grade-1 user, and opens PrescriptionDetailActivity for any other
                        // user. "2" and "3" open PrescriptionDetailActivity. Any other value, or a
                        // missing one, opens nothing.
                        String verifyTag = data_info.getString("verifyTag");
                        if ("0".equals(verifyTag)) {
                            startActivityForResult(PrescriptionSignActivity.class, bundle, 0);
                        } else if ("1".equals(verifyTag)) {
                            if(user.getGrade() == 1) {
                                bundle.putBoolean("isCheck",true);
                                startActivityForResult(PrescriptionSignActivity.class, bundle, 0);
                            }else {
                                startActivity(PrescriptionDetailActivity.class, bundle);
                            }
                        } else if ("2".equals(verifyTag)) {
                            startActivity(PrescriptionDetailActivity.class, bundle);
                        } else if ("3".equals(verifyTag)) {
                            startActivity(PrescriptionDetailActivity.class, bundle);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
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
