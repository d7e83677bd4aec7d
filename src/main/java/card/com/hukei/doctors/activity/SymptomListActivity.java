/*
 * Lets the doctor pick symptoms from a two-pane list and returns them as one string. The refresh
 * that initRefresh triggers at once calls getData, which loads complaint categories, expands each
 * category's complaint JSON string into unchecked items through getContentList, and shows the
 * first category's items in the grid. Tapping a category swaps the grid contents; checking or
 * unchecking an item adds or removes its text in SymptomAdapter's select map, and the confirm view
 * joins those texts into the activity result.
 */
package card.com.hukei.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.SymptomAdapter;
import card.com.hukei.doctors.adapter.SymptomContentAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registers itself as the refresh and load-more listener and as the click listener of both
 * adapters, so all list events end up in this activity.
 */
public class SymptomListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, SymptomAdapter.ListItemOnClickListener, SymptomContentAdapter.ListContentItemOnClickListener {
    public static final String tag = SymptomListActivity.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    SymptomAdapter adapter;
    SymptomContentAdapter adapterContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_symptom_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            initRefresh();
            initList();
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Categories show in a single column and their items in a two-column grid; setHasFixedSize
     * tells each RecyclerView that content changes do not resize it.
     */
    public void initList() {
        adapter = new SymptomAdapter(this);
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        adapterContent = new SymptomContentAdapter(this);
        adapterContent.setListContentItemOnClickListener(this);
        recyclerViewContent.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerViewContent.setLayoutManager(manager);
        recyclerViewContent.setAdapter(adapterContent);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh starts the refresh animation and calls onRefresh, which makes the first
        // request without a user pull.
        refreshLayout.autoRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * 上拉加载数据
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more is switched off after each getData reply, so this only closes any load-more
        // that does start, without fetching anything.
        refreshLayout.autoLoadMore();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void itemOnClick(JSONObject dataBean) {
        setContentList(dataBean);
    }

    @Override
    public void addRemoveSelect(JSONObject dataBean) {
        // Items are keyed by their text, so equal texts in two categories share one entry and
        // unchecking either removes it.
        if (dataBean.getBoolean("sel")) {
            adapter.addSelectMap(dataBean.getString("content"), dataBean.getString("content"));
        } else {
            adapter.removeSelectMap(dataBean.getString("content"));
        }
    }

    /**
     * Joins the selected texts with a full-width comma: values a and b build ，a，b, and
     * substring(1) drops the leading comma to give a，b; with no selection the result is an empty
     * string.
     */
    @OnClick(R.id.itemContent)
    public void itemContentOnClick() {
        Map<String, String> map = adapter.getSelectMap();
        String str = "";
        for (String value : map.values()) {
            System.out.println(value);
            str += "，" + value;
        }
        if (str.length() > 0) {
            str = str.substring(1);
        }
        // The launching intent is reused as the result, so its extras come back along with data.
        Intent intent = getIntent();
        intent.putExtra("data", str);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setContentList(JSONObject dataBean) {
        try {
            // For an empty category list this gets an object with no contentList, so the grid
            // adapter receives null.
            adapterContent.setData(dataBean.getJSONArray("contentList"));
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    /**
     * Turns the complaint text, a JSON array string, into unselected items: ["a","b"] becomes a
     * and b. A null complaint or an empty array gives an empty list.
     */
    public JSONArray getContentList(JSONObject dataBean) {
        JSONArray list = new JSONArray();
        try {
            String complaint = dataBean.getString("complaint");
            if (complaint != null) {
                // A complaint that is not a JSON array throws here, is logged, and yields an empty
                // list.
                List<String> data = JSONArray.parseArray(complaint, String.class);
                Log.i(tag, data.toString());
                for (String s : data) {
                    JSONObject jo = new JSONObject();
                    jo.put("sel", false);
                    jo.put("content", s);
                    list.add(jo);
                }
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
        return list;
    }

    public void getData() {
        try {
            // The request carries no parameters of its own beyond those ParamUtil adds, and is
            // encrypted before sending.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "complaint/list", this);
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    JSONObject obj = JSONObject.parseObject(result);
                    // A token failure starts login again, but the reply is still processed.
                    if (ApiConstants.tokenFailCode.equals(obj.getString("code"))) {
                        loginFun(0);
                    }
                    if (obj.getBoolean("result")) {
                        JSONArray list = obj.getJSONArray("data");
                        // Each category gets its expanded items under contentList and starts
                        // unchecked; the objects are changed in place inside list.
                        for (int i = 0; i < list.size(); i++) {
                            list.getJSONObject(i).put("contentList", getContentList(list.getJSONObject(i)));
                            list.getJSONObject(i).put("sel", false);
                        }
                        adapter.setData(list);
                        // The first category is highlighted and its items are shown, matching the
                        // grid filled on the next line.
                        adapter.setSelectPosition(0);
                        setContentList(list.isEmpty() ? new JSONObject() : list.getJSONObject(0));
                    }
                    // Both reply outcomes stop the refresh spinner and keep load-more disabled.
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(false);
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // A failed request only stops the spinner and shows a toast; the lists keep
                    // their earlier contents.
                    refreshLayout.finishRefresh();
                    ToastUtils.showLongToast("获取数据失败！");
                }

                @Override
                public void onCancelled(CancelledException e) {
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
