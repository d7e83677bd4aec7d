/*
 * Shows a paged device list from "device/list" and lets a row stop a device through "device/stop".
 * Pull-to-refresh and every onResume reload page 1 through getData, and pull-up appends the next
 * page through loadMoreData, with both sharing pageNo. List responses are parsed into DeviceList,
 * and the stop response into CommonBean. A token-failure code starts login with loginFun(0), and
 * the response is still processed afterwards.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.DeviceListAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.bean.DeviceList;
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

public class DeviceListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, DeviceListAdapter.DeviceListOnClickListener {
    public static final String tag = "DeviceListActivity:";
    DeviceListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page number of the last request. getData resets it to 1; loadMoreData increments it and
     * decrements it only when the request errors.
     */
    int pageNo=1;
    int pageSize=10;
    @OnClick(R.id.btn_return )
    public void back(){
        this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is loaded directly on each resume, without going through the refresh header.
        getData();
    }

    /**
     * 初始化数据列表
     */
    public void initList(){
        adapter=new DeviceListAdapter();
        adapter.setDeviceListOnClickListener(this);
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
        // autoRefresh leads to onRefresh and then getData, so the first page loads once the
        // listeners are in place.
        refreshLayout.autoRefresh();
    }
    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.getData();
    }

    /**
     * 上拉加载更多
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After this the request itself is sent by loadMoreData.
        refreshLayout.autoLoadMore();
        this.loadMoreData();
    }

    /**
     * 设备停用
     * @param position
     * @param id
     */
    @Override
    public void deviceStop(int position,String id) {
        try {
            // The dialog is dismissed in onSuccess and onError themselves, because onFinished and
            // onCancelled do nothing here.
            lodingDialog.show();

            RequestParams params=ParamUtil.generateRequestParams(ApiConstants.hostUrl+ "device/stop", this);
            // The device id is sent as a query parameter, with no encryption step applied to these
            // parameters.
            params.addQueryStringParameter("id",id);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);

                    CommonBean bean = JSON.parseObject(result, new TypeReference<CommonBean>() {});
                    if(ApiConstants.tokenFailCode.equals(bean.getCode())){
                        loginFun(0);
                    }
                    // The server message is shown whatever the outcome.
                    ToastUtils.showShortToast(bean.getMessage());
                    if(bean.getResult()){
                        // Only the row at the clicked position is updated, and only when the
                        // server reports success.
                        adapter.stopData(position);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("操作失败！");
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

    /**
     * 获取列表数据
     */
    public void getData(){
        try {
            // Page 1 is requested again, so the next load-more asks for page 2.
            pageNo=1;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "device/list", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            x.http().get(params,
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            refreshLayout.finishRefresh( true);
                            Log.i(tag, result);

                            // No check on the result flag is made before data.getData() is read
                            // here.
                            DeviceList data = JSON.parseObject(result, new TypeReference<DeviceList>() {});
                            if(ApiConstants.tokenFailCode.equals(data.getCode())){
                                loginFun(0);
                            }
                            // An empty page empties the list too.
                            adapter.setData(data.getData().getList());
                            // For example, with last=2, load-more is switched off after page 2.
                            // A refresh that has more pages switches it back on.
                            if (data.getData().getLast()<=data.getData().getPageNo()) {
                                refreshLayout.setEnableLoadMore(false);//不能加载更多了
                            } else {
                                refreshLayout.setEnableLoadMore(true);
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
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

    /**
     * 加载更多
     */
    public void loadMoreData(){
        try {
            // For example, pageNo 1 becomes 2 and page 2 is requested. Only onError sets it back
            // to 1; a success response with an empty list keeps 2.
            pageNo++;
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "device/list", this);
            params.addQueryStringParameter("pageNo", "" + pageNo);
            params.addQueryStringParameter("pageSize", "" + pageSize);
            x.http().get(params,
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            refreshLayout.finishLoadMore();
                            Log.i(tag, result);
                            DeviceList data = JSON.parseObject(result, new TypeReference<DeviceList>() {});
                            if(ApiConstants.tokenFailCode.equals(data.getCode())){
                                loginFun(0);
                            }
                            // An empty page leaves the adapter untouched.
                            if (data.getData().getList().size()>0) {
                                adapter.addData(data.getData().getList());
                            }
                            // Unlike getData, this only turns load-more off; a later refresh is
                            // what can turn it back on.
                            if (data.getData().getLast()<=data.getData().getPageNo()) {
                                refreshLayout.setEnableLoadMore(false);//不能加载更多了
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
