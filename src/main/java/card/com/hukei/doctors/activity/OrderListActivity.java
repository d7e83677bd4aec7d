/*
 * Shows a paged list of orders from the server's order/list endpoint, with pull-to-refresh,
 * load-more, and per-row delete and cancel actions. Refresh and onResume call getData, which
 * resets the shared pageNo to 1 and replaces the adapter's rows. Load-more calls loadMoreData,
 * which advances pageNo and appends rows; both use the response's last and pageNo to decide
 * whether load-more stays enabled. Row taps reach the activity through the adapter's listener
 * interface, which opens the detail screen or calls order/remove or order/cencel and, on a true
 * result, drops that row by position. Any response whose code equals the token-failure code
 * triggers loginFun(0).
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.OrderListAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.bean.OrderList;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderListActivity  extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OrderListAdapter.OrderListOnClickListener{
    /**
     * Prefix for every Log.i call in this screen, which logs the raw response bodies and any
     * exception thrown while building a request.
     */
    public static  final String  tag = "OrderListActivity:";
    @OnClick(R.id.back)
    public void back(){
        finish();
    }
    @OnClick(R.id.order_add)
    public void add(){
        startActivity(OrderAddActivity.class);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }

    /**
     * Refetches page one each time the screen returns to the front, so an order added in
     * OrderAddActivity shows up on return; this also resets paging to the first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initList and only touched inside the HTTP callbacks, which run after initView has
     * returned, so it exists by the time any response arrives.
     */
    OrderListAdapter adapter;
    public void initList(){
        adapter=new OrderListAdapter();
        adapter.setOrderListOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置adapter
        recyclerView.setAdapter(adapter);
    }
    public void initRefresh(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the refresh animation and raises onRefresh, which calls getData for the first
        // page.
        refreshLayout.autoRefresh();
    }

    //刷新事件
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }
    //加载事件
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.autoLoadMore();
        loadMoreData();
    }

    /**
     * pageNo is shared by both list requests: getData sets it to 1, and loadMoreData increments it
     * before requesting and decrements it on error. pageSize is fixed at 10 rows per request.
     */
    int pageNo=1,pageSize=10;
    @Override
    public void orderDetail(OrderList.DataBean order) {
        Bundle bundle =new Bundle();
        // The detail screen receives the whole bean under "order" and its order number separately
        // under "orderCode".
        bundle.putSerializable("order",order);//为bean实现serializable接口
        bundle.putString("orderCode",order.getOrderNo());
        startActivity(OrderDetailActivity.class,bundle);
    }


    public void getData(){
        try{
            // Resetting here means a refresh after two load-mores (pageNo=3) requests page 1, and
            // the next load-more then asks for page 2.
            pageNo=1;
            // Both list requests build their parameters through ParamUtil for the order/list path
            // and add only pageNo and pageSize as query strings.
            RequestParams params= ParamUtil.generateRequestParams(ApiConstants.hostUrl+"order/list",OrderListActivity.this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag,result);
                    OrderList res = com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<OrderList>() {
                    });
                    // Processing continues after loginFun(0), so the rest of the same response is
                    // still applied to the list.
                    if (ApiConstants.tokenFailCode.equals(res.getCode())){
                        loginFun(0);
                    }
                    // The first page replaces the adapter's rows, an empty one too.
                    adapter.setData(res.getList());
                    // Load-more is switched off once the server reports that its last page is at
                    // or below the page just returned, and back on otherwise. For example, last=3
                    // and pageNo=3 means no more pages.
                    if (res.getLast()<=res.getPageNo())
                        refreshLayout.setEnableLoadMore(false);
                    else
                        refreshLayout.setEnableLoadMore(true);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed refresh leaves the existing rows and the load-more setting as they
                    // were.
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
        }catch (Exception ex){Log.i(tag,ex.toString());}
    }
    public void loadMoreData(){
        try{
            // Incremented before the request so the query names the next page, for example 1
            // becomes 2.
            pageNo++;
            RequestParams params= ParamUtil.generateRequestParams(ApiConstants.hostUrl+"order/list",OrderListActivity.this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag,result);
                    OrderList res = com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<OrderList>() {
                    });
                    if (ApiConstants.tokenFailCode.equals(res.getCode())){
                        loginFun(0);
                    }
                    // An empty page leaves the current rows untouched.
                    if (res.getList().size()>0){
                        adapter.addData(res.getList());
                    }
                    // Unlike the refresh path, this only ever switches load-more off; otherwise it
                    // keeps whatever setting it already had.
                    if (res.getLast()<=res.getPageNo())
                        refreshLayout.setEnableLoadMore(false);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Rolls back the increment so the next load-more asks for the same page again:
                    // 2 became 3, the request failed, pageNo returns to 2 and the retry sends 3.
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
        }catch (Exception ex){Log.i(tag,ex.toString());}
    }



    /**
     * Called by the adapter with the row's position and order id; sends order/remove and, when the
     * server's result flag is true, removes the row at that position without refetching the list.
     */
    @Override
    public void orderDel(final int position,String id) {
        try{
            // The loading dialog stays up while the request runs and is dismissed in both
            // onSuccess and onError.
            lodingDialog.show();
            RequestParams params= ParamUtil.generateRequestParams(ApiConstants.hostUrl+"order/remove",OrderListActivity.this);
            params.addQueryStringParameter("id",id);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag,result);
                    CommonBean res = com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<CommonBean>() {
                    });
                    if (ApiConstants.tokenFailCode.equals(res.getCode())){
                        loginFun(0);
                    }
                    // The server's message is shown whether or not the removal succeeded.
                    ToastUtils.showShortToast(res.getMessage());
                    if (res.getResult())adapter.delPoData(position);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("删除失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }
                @Override
                public void onFinished() {
                }
            });
        }catch (Exception ex){Log.i(tag,ex.toString());}

    }

    /**
     * Same flow as orderDel but against order/cencel; a true result also removes the row from the
     * list instead of updating it.
     */
    @Override
    public void orderCancel(final int position,String id) {
        try{
            lodingDialog.show();
            RequestParams params= ParamUtil.generateRequestParams(ApiConstants.hostUrl+"order/cencel",OrderListActivity.this);
            params.addQueryStringParameter("id",id);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag,result);
                    CommonBean res = com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<CommonBean>() {
                    });
                    if (ApiConstants.tokenFailCode.equals(res.getCode())){
                        loginFun(0);
                    }
                    ToastUtils.showShortToast(res.getMessage());
                    if (res.getResult())adapter.delPoData(position);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("取消失败！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }
                @Override
                public void onFinished() {
                }
            });
        }catch (Exception ex){Log.i(tag,ex.toString());}

    }
}
