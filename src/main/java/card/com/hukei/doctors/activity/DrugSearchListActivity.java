/*
 * Lets the user search a drug catalogue and fill in a prescription line, which is returned to the
 * caller as the activity result. The search list is fed by two endpoints. getData loads page 1 and
 * replaces the adapter contents; loadMoreData appends later pages. Both filter by the search
 * keyword, the selected category tag and the mallTag flag. Tapping a row calls itemOnClick, which
 * swaps the search panel for an edit panel. The usage, frequency, quantity and bought labels there
 * feed the fields that viewOnclick checks and packs into a PrescriptionBean.
 */
package card.com.hukei.doctors.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.DrugSearchAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.DrugListBean;
import card.com.hukei.doctors.bean.PrescriptionBean;
import card.com.hukei.doctors.bean.Tags;
import card.com.hukei.doctors.ui.CustomCartView;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 药品类别
 */
public class DrugSearchListActivity extends BaseActivity  implements OnRefreshListener, OnLoadMoreListener,
        DrugSearchAdapter.ListItemOnClickListener{

    public static final String tag = DrugSearchListActivity.class.getSimpleName();

    @BindView(R.id.labelsView) LabelsView labelsView;

    @BindView(R.id.labelsView_use) LabelsView labelsView_use;

    @BindView(R.id.labelsView_frequency) LabelsView labelsView_frequency;

    @BindView(R.id.ll_search_content) LinearLayout ll_search_content;
    @BindView(R.id.ll_drug_edit) LinearLayout ll_drug_edit;

    @BindView(R.id.tv_drug_unit) TextView tv_drug_unit;
    @BindView(R.id.tv_drug_name) TextView tv_drug_name;
    @BindView(R.id.tv_drug_small_unit) TextView tv_drug_small_unit;
    @BindView(R.id.tv_factory) TextView tv_factory;
    @BindView(R.id.tv_packing) TextView tv_packing;
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.edt_dosage) EditText edt_dosage;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.customcartview_num) CustomCartView quantity_control_view;

    @BindView(R.id.ll_small) LinearLayout ll_small;

    @BindView(R.id.labelsView_buy_tag) public LabelsView labelsView_buy_tag;

    DrugSearchAdapter adapter;

    /**
     * Drug picked in itemOnClick; it stays null until a row is tapped, and the confirm button
     * refuses to proceed while it is null.
     */
    public DrugListBean.PageBean.ListBean selectDrugBean;
    /**
     * Category filter sent as the "code" query parameter. It holds the id of the selected tag
     * label, and any change to the search text clears it.
     */
    public String tagId;
    /**
     * Current page of the drug list: getData resets it to 1, loadMoreData increments it and rolls
     * it back on a failed request.
     */
    int pageNo = 1;
    int pageSize = 30;
    String use,frequency;
    /**
     * Package count taken from the quantity view's listener, starting at 1 and sent as a string in
     * the PrescriptionBean.
     */
    private int amount=1;
    /**
     * Copied from the selected drug. The value "1" switches the dosage field to a fixed text and
     * skips the dosage checks on confirm.
     */
    String externalTag = "";
    /**
     * Index of the selected bought-state label (0 or 1). It starts at 1 to match the label
     * preselected in initLabels.
     */
    private int buy_tag = 1;
    /**
     * Read from the launching intent's "mallTag" extra, false if absent, and sent as "1" or "0"
     * with every drug list request.
     */
    Boolean mallTag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_drugsearch_list;
    }

    /**
     * Setup order: hide the edit panel, start the refresh (which leads to getData through
     * onRefresh), attach the adapter, build the label groups and listeners, then request the
     * category tags. Any exception is only logged.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        try{
            ll_drug_edit.setVisibility(View.GONE);
            initRefresh();
            initList();
            initLabels();

            // Each keystroke drops the category filter and reloads page 1 for the new keyword.
            // Each edit also returns the screen to the search list.
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tagId = "";
                    getData();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ll_search_content.setVisibility(View.VISIBLE);
                    ll_drug_edit.setVisibility(View.GONE);
                }
            });

            quantity_control_view.setUpdateGoodsQuantityListener(new CustomCartView.UpdateGoodsQuantityListener(){
                @Override
                public void updateGoodsQuantity(int quantity) {

                    amount = quantity;
                }
            });

            getLabelsData();

            mallTag = getIntent().getBooleanExtra("mallTag",false);

        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On confirm, the checks run in order (drug selected, usage chosen, frequency chosen, then
     * dosage for non-external drugs). Each failing check shows a toast and returns without closing
     * the screen.
     */
    @OnClick({R.id.tv_drug_ok,R.id.tv_drug_cancel})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.tv_drug_ok:

                String dosage = edt_dosage.getText().toString();

                if(selectDrugBean == null){

                    ToastUtils.showLongToast("请选择药品");
                    return;
                }

                if(use == null || use.isEmpty()|| "".equals(use)){
                    ToastUtils.showLongToast("请选择用法");
                    return;
                }
                if(frequency == null || frequency.isEmpty() || "".equals(frequency)){
                    ToastUtils.showLongToast("请选择频次");
                    return;
                }

                // For external drugs the dosage text is used as it stands, without validation or
                // the prefix.
                if(!"1".equals(externalTag)){
                    if(dosage == null || dosage.isEmpty() || "".equals(dosage)){
                        ToastUtils.showLongToast("请填写单次用量");
                        return;
                    }
                    if(!isDoubleGreaterZero(dosage)){
                        ToastUtils.showLongToast("单次用量必须大于0");
                        return;
                    }
                    // The dosage is normalised through getDecimalFormat and written back to the
                    // field, so the field shows the same number that goes into the result.
                    dosage = getDecimalFormat(new Double(dosage));
                    edt_dosage.setText(dosage);
                    dosage = "每次 " + dosage;
                }


                // The dosage argument joins the dosage text and the small unit with a space, e.g.
                // "每次 " + "2" + " " + the small unit. For an external drug the small unit is
                // cleared in itemOnClick, so only a trailing space follows the dosage.
                PrescriptionBean data = new PrescriptionBean(selectDrugBean.getCode(), selectDrugBean.getName(), selectDrugBean.getPacking(), ""+amount,
                        tv_drug_unit.getText().toString(), use, frequency, dosage + " " + tv_drug_small_unit.getText(),buy_tag);
                // The result goes back on the launching intent under the "data" key, with
                // RESULT_OK, and the activity then finishes.
                Intent intent = getIntent();
                intent.putExtra("data", data);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Cancel only swaps the panels back. selectDrugBean keeps the last drug until another
            // row is tapped.
            case R.id.tv_drug_cancel:
                ll_search_content.setVisibility(View.VISIBLE);
                ll_drug_edit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the edit panel from the tapped row and resets the per-drug inputs (dosage "1",
     * quantity 1). It also clears both the usage and frequency selections and their values, so a
     * confirm cannot reuse choices made for an earlier drug.
     */
    @Override
    public void itemOnClick(DrugListBean.PageBean.ListBean dataBean) {

        Log.i(tag,"选取");
        ll_search_content.setVisibility(View.GONE);
        ll_drug_edit.setVisibility(View.VISIBLE);
        selectDrugBean = dataBean;
        tv_drug_unit.setText(dataBean.getPrescriptionLarge());
        tv_drug_small_unit.setText(dataBean.getPrescriptionSmall());
        tv_factory.setText(dataBean.getFactory());
        tv_packing.setText(dataBean.getPacking());
        tv_drug_name.setText(dataBean.getName());
        edt_dosage.setText("1");
        quantity_control_view.setGoodsQuantity(1);

        labelsView_frequency.clearAllSelect();
        labelsView_use.clearAllSelect();
        use = "";
        frequency = "";

        externalTag = dataBean.getExternalTag();
        // For external drugs the dosage is fixed to a non-editable text and the small unit is
        // blanked. Otherwise touch focus is turned back on, because an earlier external drug may
        // have left the field unfocusable.
        if("1".equals(externalTag)){
            edt_dosage.setText("适量");
            edt_dosage.setFocusable(false);
            tv_drug_small_unit.setText("");
        }else{
            edt_dosage.setFocusableInTouchMode(true);
        }
    }

    public void initList(){
        adapter = new DrugSearchAdapter();
        adapter.setListItemOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * autoRefresh starts the refresh through the listener set above, so the first page is fetched
     * by onRefresh rather than by a direct call.
     */
    public void initRefresh(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        getData();
    }

    /**
     * Paging is left to loadMoreData, which asks for the page after pageNo.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.autoLoadMore();
        loadMoreData();

    }

    public void initLabels(){

        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    Log.i(tag,""+data);
                    Tags tag = (Tags) data;
                    // Clearing the search text runs the text watcher, which empties tagId and
                    // reloads. tagId is therefore assigned after the clear, and the reload that
                    // follows uses the tag.
                    et_search.setText("");
                    tagId = tag.getId();
                    getData();
                }

            }
        });

        List<String> label_use = new ArrayList<>();
        label_use.add("外用");
        label_use.add("口服");
        label_use.add("滴入");
        label_use.add("吸入");
        label_use.add("填入");
        label_use.add("涂患处");
        label_use.add("皮下注射");
        label_use.add("喷患处");
        label_use.add("含服");
        label_use.add("咀嚼");
        label_use.add("肌肉注射");
        labelsView_use.setLabels(label_use);

        labelsView_use.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {

                // Stores the label text (e.g. "口服") as the usage, which viewOnclick requires to be
                // non-empty.
                use = ""+data;
            }
        });

        List<String> label_frequency = new ArrayList<>();

        label_frequency.add("一日一次");
        label_frequency.add("一日两次");
        label_frequency.add("一日三次");
        label_frequency.add("一日四次");
        label_frequency.add("隔日一次");
        label_frequency.add("一周一次");
        label_frequency.add("一周两次");
        label_frequency.add("一周三次");
        label_frequency.add("必要时");
        labelsView_frequency.setLabels(label_frequency);


        labelsView_frequency.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {

                frequency = ""+data;
            }
        });

        List<String> label_buy_tags = new ArrayList<>();
        label_buy_tags.add("未购买");
        label_buy_tags.add("已购买");

        labelsView_buy_tag.setLabels(label_buy_tags);
        // Preselects index 1, matching the initial value of buy_tag, so the stored value and the
        // visible label agree before any tap.
        labelsView_buy_tag.setSelects(1);
        labelsView_buy_tag.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {

                if(isSelect){
                    // The label position itself becomes the stored value: index 0 gives 0, index 1
                    // gives 1.
                    buy_tag = position;
                    Log.i(tag,""+buy_tag);
                }

            }
        });
    }

    /**
     * Reloads from page 1 with the current keyword, tagId and mallTag. On success it replaces the
     * list, or clears it when the page is empty, and ends the refresh animation. On error it ends
     * the refresh and shows a toast.
     */
    public void getData(){
        try{

            pageNo = 1;

            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "tags/listDrug",this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            String keyword = et_search.getText().toString();
            if(keyword!=null&&!keyword.isEmpty()){
                params.addQueryStringParameter("keyword",et_search.getText().toString());
            }
            if(tagId!=null&&!tagId.isEmpty()){
                params.addQueryStringParameter("code",tagId);
            }
            params.addQueryStringParameter("mallTag",mallTag?"1":"0");

            params = ParamUtil.encryptParams(params);

            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishRefresh(true);
                    Log.i(tag,result);
                    DrugListBean data = JSON.parseObject(result, new TypeReference<DrugListBean>(){});
                    // A token-failure code triggers loginFun(0). The result flag is still checked
                    // afterwards.
                    if(ApiConstants.tokenFailCode.equals(data.getCode())){
                        loginFun(0);
                    }

                    if(data.getResult()){
                        if(data.getData().getList().size() >0){
                            adapter.setData(data.getData().getList());
                        }else{
                            adapter.cleanData();
                        }


                        // Load-more stays enabled only while the last page number exceeds the
                        // returned page. For example, last 3 with pageNo 1 keeps it on, and last 3
                        // with pageNo 3 turns it off.
                        if(data.getData().getLast()<=data.getData().getPageNo()){
                            refreshLayout.setEnableLoadMore(false);
                        }else{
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
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

    /**
     * Requests the page after pageNo with the same filters as getData and appends the rows to the
     * adapter instead of replacing them.
     */
    public void loadMoreData(){
        try{
            pageNo ++;

            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "tags/listDrug",this);
            params.addQueryStringParameter("pageNo",""+pageNo);
            params.addQueryStringParameter("pageSize",""+pageSize);
            String keyword = et_search.getText().toString();
            if(keyword!=null && !keyword.isEmpty()){
                params.addQueryStringParameter("keyword",et_search.getText().toString());
            }

            if(tagId!=null && !tagId.isEmpty()){
                params.addQueryStringParameter("code",tagId);
            }

            params.addQueryStringParameter("mallTag",mallTag?"1":"0");

            params = ParamUtil.encryptParams(params);

            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    refreshLayout.finishLoadMore();
                    Log.i(tag,result);
                    DrugListBean data = JSON.parseObject(result, new TypeReference<DrugListBean>(){});

                    if(ApiConstants.tokenFailCode.equals(data.getCode())){
                        loginFun(0);
                    }

                    if(data.getResult()){
                        if(data.getData().getList().size() >0){
                            // An empty page adds nothing, but the load-more flag below is still
                            // updated from the response.
                            adapter.addData(data.getData().getList());
                        }

                        if(data.getData().getLast() <= data.getData().getPageNo() ){
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment so the next attempt asks for the same page again; for
                    // example, a failed page 2 leaves pageNo at 1, and the retry requests 2.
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

    /**
     * Fetches up to 20 category tags (page 1) for the top label row. Network errors are ignored,
     * and the row stays unchanged when the list is empty.
     */
    public void getLabelsData(){
        try{

            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "tags/list",this);
            params.addQueryStringParameter("pageNo","1");
            params.addQueryStringParameter("pageSize","20");

            params = ParamUtil.encryptParams(params);

            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.i(tag,"标签："+result);
                    JSONObject data = JSONObject.parseObject(result);
                    if(data.getBoolean("result")){
                        JSONObject jo = data.getJSONObject("data");
                        JSONArray ja = jo.getJSONArray("list");
                        if(ja.size()>0){
                            setTags(ja);
                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
     * Builds one Tags object per JSON entry from its code, id and name fields, in server order.
     * The labels show the name, while selecting one sends its id as the filter.
     */
    public void setTags(JSONArray ja){
        List<Tags> list = new ArrayList<>();

        for(int i=0;i < ja.size();i++){
            Tags tag = new Tags();
            JSONObject jo = ja.getJSONObject(i);
            tag.setCode(jo.getString("code"));
            tag.setId(jo.getString("id"));
            tag.setName(jo.getString("name"));
            list.add(tag);
        }
        labelsView.setLabels(list, new LabelsView.LabelTextProvider<Tags>() {

            @Override
            public CharSequence getLabelText(TextView label, int position, Tags data) {
                return data.getName();
            }
        });
    }

}
