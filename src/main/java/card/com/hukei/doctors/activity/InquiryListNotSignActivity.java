/*
 * Shows a paged list of prescriptions from the "recipel/listSign" endpoint, with pull-to-refresh
 * and load-more handled by SmartRefreshLayout. getData resets pageNo to 1 and replaces the adapter
 * contents, while loadMoreData advances pageNo and appends to them; both send pageSize 10. After
 * each successful response, the server's "last" and "pageNo" decide whether load-more stays
 * enabled. Taps on a row come back through the adapter listener and open the signing screen or the
 * video player with the row's "id". The list is fetched again on every resume and whenever a
 * started screen returns RESULT_OK.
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
import card.com.hukei.doctors.adapter.InquiryNotSignAdapter;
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

/**
 * 未签名处方列表
 */
public class InquiryListNotSignActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, InquiryNotSignAdapter.ListItemOnClickListener {

    public static final String tag = InquiryListNotSignActivity.class.getSimpleName();

    /**
     * Created in initList and shared by both loaders: getData replaces its rows and loadMoreData
     * appends to them.
     */
    InquiryNotSignAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_empty)
    ImageView img_empty;

    /**
     * Page most recently requested. getData sets it to 1, loadMoreData raises it before sending,
     * and a failed load-more lowers it again, so the same page is asked for next time.
     */
    int pageNo = 1;
    /**
     * Sent unchanged with every page request.
     */
    int pageSize = 10;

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
        return R.layout.activity_inquiry_not_sign_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The refresh started by initRefresh only answers asynchronously on the UI thread, so the
        // adapter made in initList exists before any response uses it.
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list after returning from the signing or video
        // screen.
        getData();
    }

    public void initList() {
        adapter = new InquiryNotSignAdapter();
        adapter.setListItemOnClickListener(this);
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
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, restarting from page 1. A cancelled or failed screen leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.autoLoadMore();
        loadMoreData();
    }

    @Override
    public void signOnClick(JSONObject dataBean) {
        // The signing screen receives the row's id under the key "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", dataBean.getString("id"));
        startActivity(PrescriptionSignActivity.class, bundle);
    }

    @Override
    public void itemVideoPlayClick(JSONObject dataBean) {
        Bundle bundle = new Bundle();
        // The same row id goes under "recipelId", the key JCVideoPlayerCusActivity reads in
        // initView.
        bundle.putString("recipelId", dataBean.getString("id"));
        startActivity(JCVideoPlayerCusActivity.class, bundle);
    }

    public void getData() {
        try {
            // A refresh always starts over at the first page, so the next load-more asks for page
            // 2.
            pageNo = 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/listSign", this);
            params.addQueryStringParameter("pageNo", pageNo + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // The refresh indicator is stopped before the body is parsed, so it ends
                    // whatever the response holds.
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);

                    // On the token-failure code, loginFun(0) is called, but processing still goes
                    // on to the "result" check below.
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }

                    if (data.getBoolean("result")) {
                        JSONObject pageData = data.getJSONObject("data");
                        JSONArray ja = pageData.getJSONArray("list");

                        // A non-empty page replaces the rows. An empty one clears the adapter and
                        // swaps the list for the empty image.
                        if (ja.size() > 0) {
                            img_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(ja);
                        } else {
                            img_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            adapter.clearData();
                        }

                        // Example: last=3 and pageNo=1 keeps load-more on, while last=1 and
                        // pageNo=1 turns it off. This is the only place it is turned back on after
                        // the last page.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo")) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        // When "result" is false, the server's "message" text is shown as is.
                        ToastUtils.showLongToast(data.getString("message"));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a network error, only the indicator stops, and the rows already shown
                    // stay.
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
            // Raised before the request. Example: after a refresh, 1 becomes 2, and page 2 is
            // requested.
            pageNo++;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/listSign", this);
            params.addQueryStringParameter("pageNo", pageNo + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // The load-more indicator ends before parsing, whatever the body holds.
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);

                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }

                    if (data.getBoolean("result")) {
                        JSONObject pageData = data.getJSONObject("data");
                        JSONArray ja = pageData.getJSONArray("list");

                        // An empty page appends nothing but still goes through the last-page
                        // check.
                        if (ja.size() > 0) {
                            adapter.addData(ja);
                        }

                        // Here load-more can only be switched off. getData switches it back on.
                        if (pageData.getInteger("last") <= pageData.getInteger("pageNo")) {
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment. Example: a failed request for page 3 leaves pageNo at
                    // 2, so the next attempt asks for 3 again.
                    pageNo--;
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
            // This catch only covers building and sending the request, because the callbacks run
            // later.
            Log.i(tag, e.toString());
        }
    }

}
