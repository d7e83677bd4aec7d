/*
 * Shows a paged list of regulations from the server's "standard/list" endpoint, with
 * pull-to-refresh, load-more and an empty-state image, and opens MessageDetailActivity for a
 * tapped entry. getData reloads page 1 and replaces the adapter's contents. loadMoreData advances
 * the shared pageNo and appends the next page, stepping pageNo back only when the request fails in
 * transport. Both send pageNo and pageSize through ParamUtil.encryptParams and switch load-more
 * off once the server's last field is no greater than the page returned. The first load starts
 * from autoRefresh when the view is set up.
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
import card.com.hukei.doctors.activity.MessageDetailActivity;
import card.com.hukei.doctors.adapter.RegulationsAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.RegulationsListBean;
import card.com.hukei.doctors.fragments.base.BasePadFragment;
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

/**
 * The fragment itself handles refresh, load-more and item clicks; initRefresh and initList
 * register it with the layout and the adapter.
 */
public class RegulationsFragment extends BasePadFragment implements OnRefreshListener, OnLoadMoreListener, RegulationsAdapter.CheckOnClickListener {
    public static final String tag = "RegulationsFragment:";
    @BindView(R.id.f_regulation_recyclerview)
    RecyclerView f_regulation_recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RegulationsAdapter adapter;
    /**
     * Last page requested, shared by getData and loadMoreData; getData resets it to 1 and
     * loadMoreData raises it before each request.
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
        return R.layout.fragment_regulations;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }


    public void initList() {
        adapter = new RegulationsAdapter();
        adapter.setCheckOnClickListener(this);
        f_regulation_recyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        f_regulation_recyclerview.setLayoutManager(manager);
        f_regulation_recyclerview.setAdapter(adapter);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Both listeners are set before autoRefresh, so the first load goes through onRefresh and
        // getData.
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
    public void checkItemClick(RegulationsListBean.PageBean.ListBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("id",data.getId());
        startActivity(MessageDetailActivity.class,bundle);
    }

    public void getData() {
        try {
            // Resetting means a pull-to-refresh after several load-mores starts again from page 1,
            // and setData below replaces the list rather than appending.
            pageNo=1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "standard/list", getActivity());
            params.addQueryStringParameter("pageNo", pageNo + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            // Query parameters must be added before encryptParams, because only the params it
            // returns are sent.
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The refresh indicator ends before parsing, so it is dismissed on any HTTP
                    // success. A success with result false changes nothing else.
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    RegulationsListBean data = JSON.parseObject(result, new TypeReference<RegulationsListBean>() {
                    });
                    if (data.getResult()) {
                        if (data.getData().getList().size() > 0) {
                            img_empty.setVisibility(View.GONE);
                            f_regulation_recyclerview.setVisibility(View.VISIBLE);
                            adapter.setData(data.getData().getList());
                        }else {
                            img_empty.setVisibility(View.VISIBLE);
                            f_regulation_recyclerview.setVisibility(View.GONE);
                        }
                        // For example, with last 2, page 1 enables load-more and page 2 disables
                        // it; a first page with last 0 or 1 also disables it.
                        if (data.getData().getLast() <= data.getData().getPageNo()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
            // The counter is advanced before the request so that it names the page being asked
            // for; a failed request steps it back.
            pageNo = pageNo + 1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "standard/list", getActivity());
            params.addQueryStringParameter("pageNo", pageNo + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag, result);
                    RegulationsListBean data = JSON.parseObject(result, new TypeReference<RegulationsListBean>() {
                    });
                    // A false result leaves pageNo on the page just asked for, so the next
                    // load-more requests the page after it; only onError steps pageNo back.
                    if (data.getResult()) {
                        if (data.getData().getList().size() > 0) {
                            // New items go after the existing ones, so pages build up in the order
                            // they were requested.
                            adapter.addData(data.getData().getList());
                        }
                        // This path never turns load-more back on; only getData does.
                        if (data.getData().getLast() <= data.getData().getPageNo()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Stepping back means the next load-more asks for the same page again.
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
}
