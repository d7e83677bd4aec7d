/*
 * Shows the user's consumption records from the buss/listConsumption endpoint as a paged vertical
 * list with pull-to-refresh and load-more. getData always requests page 1 and replaces the
 * adapter's contents, while loadMoreData requests the next page and appends to them; both share
 * the pageNo field and use pageSize 10. The server's last-page and current-page values decide
 * whether load-more stays on. A response carrying the token-failure code calls loginFun(0), but
 * the returned list is still shown.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.CashFlowListAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CashFlowList;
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

public class CashFlowListActivity extends BaseActivity  implements OnRefreshListener, OnLoadMoreListener {

    public static final String tag="CashFlowListActivity:";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * pageNo is the last page requested. getData resets it to 1, loadMoreData raises it before
     * each request and lowers it again on failure.
     */
    int pageNo=1,pageSize=10;

    CashFlowListAdapter adapter;



    @OnClick(R.id.img_back)
    public void back()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cashflow_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1, replacing any pages appended earlier.
        getData();
    }

    public void initList()
    {
        adapter=new CashFlowListAdapter();
        //性能优化
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));//vertical list layout
        recyclerView.setAdapter(adapter);
    }

    public void initRefresh()
    {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh plays the refresh animation and fires onRefresh, which calls getData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.autoLoadMore();
        loadMoreData();
    }
    
    public void getData()
    {
        try{
            pageNo=1;
            String url= ApiConstants.hostUrl+"buss/listConsumption";
            RequestParams params = ParamUtil.generateRequestParams(url,this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag,result);
                    CashFlowList flowList= JSON.parseObject(result,new TypeReference<CashFlowList>(){});
                    // The token-failure check does not return, so the list and load-more state
                    // below are still updated from the same response.
                    if(ApiConstants.tokenFailCode.equals(flowList.getCode()))
                    {
                        loginFun(0);
                    }
                    // setData replaces the list, an empty page too, while addData in loadMoreData
                    // appends to it.
                    adapter.setData(flowList.getList());
                    // Turns off load-more once the server's last page is at or before the current
                    // page, for example last=3 with pageNo=3, and turns it back on otherwise.
                    if(flowList.getLast()<= flowList.getPageNo()) refreshLayout.setEnableLoadMore(false);
                    else refreshLayout.setEnableLoadMore(true);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Ending the refresh animation on failure keeps the spinner from staying up;
                    // pageNo is already 1 here, so nothing needs to be undone.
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
        }catch (Exception e)
        {
            Log.i(tag,e.toString());
        }
    }

    public void loadMoreData()
    {
        try {
            // Raised before the request goes out: from pageNo 2 the request asks for page 3.
            pageNo+=1;
            String url= ApiConstants.hostUrl+"buss/listConsumption";
            RequestParams params = ParamUtil.generateRequestParams(url,this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag,result);
                    CashFlowList flowList=JSON.parseObject(result,new TypeReference<CashFlowList>(){});
                    if(ApiConstants.tokenFailCode.equals(flowList.getCode()))
                    {
                        loginFun(0);
                    }

                    // An empty page is skipped, so the rows already shown stay as they are.
                    if(flowList.getList().size()>0) adapter.addData(flowList.getList());
                    // Load-more is only switched off here, never back on; the next getData turns
                    // it on again when more pages remain.
                    if(flowList.getLast()<= flowList.getPageNo()) refreshLayout.setEnableLoadMore(false);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Undoing the increment means the next load-more asks for the same page again:
                    // if page 3 fails, pageNo returns to 2 and the retry requests 3.
                    pageNo-=1;
                    ToastUtils.showLongToast("获取数据失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Exception e)
        {
            Log.i(tag,e.toString());
        }

    }
    
}
