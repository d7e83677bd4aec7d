/*
 * Shows a two-pane diagnosis picker: a list of categories fetched from the server for the
 * complaint passed in the launching intent, and a three-column grid of the diagnosis strings in
 * the selected category. initView reads the complaint and hooks up the refresh layout, whose
 * refresh callback runs getData. A successful response fills the category list, selects the first
 * entry and fills the grid from it. Tapping a category refills the grid, and tapping a grid entry
 * returns that string to the caller under the "data" extra with RESULT_OK, then closes the screen.
 */
package card.com.hukei.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.DiagnosisAdapter;
import card.com.hukei.doctors.adapter.DiagnosisContentAdapter;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DiagnosisListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, DiagnosisAdapter.ListItemOnClickListener, DiagnosisContentAdapter.ListItemContentOnClickListener {

    public static final String tag = DiagnosisListActivity.class.getSimpleName();
    /**
     * Read from the "complaint" intent extra in initView and sent as the query parameter of every
     * getData request.
     */
    private String complaint;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    DiagnosisAdapter adapter;
    DiagnosisContentAdapter adapterContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_diagnosisi_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            title.setText("诊断选择");
            // If any step in this block throws, the remaining steps are skipped and the exception
            // is only logged.
            complaint = getIntent().getStringExtra("complaint");
            Log.i(tag, complaint);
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

    public void initList() {
        adapter = new DiagnosisAdapter(this);
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapterContent = new DiagnosisContentAdapter(this);
        adapterContent.setListItemContentOnClickListener(this);
        recyclerViewContent.setHasFixedSize(true);
        // Three columns, so diagnosis strings are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewContent.setLayoutManager(gridLayoutManager);
        recyclerViewContent.setAdapter(adapterContent);
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts a refresh programmatically, which reaches onRefresh and so loads the first data
        // without user action.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No further pages are fetched here; the load-more state is ended immediately.
        refreshLayout.autoLoadMore();
        refreshLayout.finishLoadMore();
    }

    //点击item触发
    @Override
    public void itemOnClick(JSONObject dataBean) {
        // Refills the grid with the diagnoses of the tapped category.
        setContentList(dataBean);
    }

    //点击item触发
    @Override
    public void itemContentOnClick(String content) {
        // Reuses the launching intent as the result, so its original extras, such as "complaint",
        // go back to the caller alongside "data".
        Intent returnData = getIntent();
        returnData.putExtra("data", content);
        setResult(RESULT_OK, returnData);
        finish();
    }

    public void setContentList(JSONObject dataBean) {
        try {
            // The "diagnosis" field holds a JSON array encoded as a string; when it is absent the
            // grid keeps its current contents.
            String diagnoseString = dataBean.getString("diagnosis");
            if (diagnoseString != null) {
                // Parsed as a JSON array. For example, ["A","B"] becomes [A, B].
                List<String> list = JSONArray.parseArray(diagnoseString, String.class);
                Log.i(tag, list.toString());
                adapterContent.setData(list);
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    public void getData() {
        try {
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "diagnosis/list", this);
            params.addQueryStringParameter("complaint", complaint);
            // Encryption is applied after every parameter has been added, including complaint.
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag, result);
                    JSONObject jo = JSONObject.parseObject(result);
                    // On the token-failure code a re-login is started, but the rest of the
                    // response is still processed below.
                    if (ApiConstants.tokenFailCode.equals(jo.getString("code"))) { //token失效,重新登录
                        loginFun(0);
                    }
                    if (jo.getBoolean("result")) {
                        JSONArray ja = jo.getJSONArray("data");
                        // Each item's "sel" flag is reset to false before the list is handed to
                        // the adapter.
                        for (int i = 0; i < ja.size(); i++) {
                            JSONObject item = ja.getJSONObject(i);
                            item.put("sel", false);
                        }
                        adapter.setData(ja);
                        // The first row is marked selected, and its diagnoses are shown only if
                        // the list is non-empty, e.g. a "data" array of size 0 leaves the grid
                        // untouched.
                        adapter.setSelectPosition(0);
                        if (ja.size() > 0) {
                            setContentList(ja.getJSONObject(0));
                        }
                    }
                    refreshLayout.finishRefresh();
                    // Paging is disabled after each successful response, since the whole list
                    // comes in one request.
                    refreshLayout.setEnableLoadMore(false);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the refresh indicator is stopped and a toast is shown; both
                    // adapters keep whatever data they already had.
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

}
