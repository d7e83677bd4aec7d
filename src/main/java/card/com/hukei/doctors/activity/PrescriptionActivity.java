/*
 * Builds and submits a prescription form. The doctor enters the patient's identity, complaint and
 * diagnosis, picks sex, allergy and prescription type from label groups, and collects drug items
 * into a list through a search screen. initView reads the launch extras and sets up the list and
 * the label groups. It prefills the form from the passed consultation JSON, and when a
 * prescription id was passed it also fetches that prescription and prefills from it. Results from
 * the drug, complaint and diagnosis pickers come back through onActivityResult, told apart by
 * request code. saveecipeData validates the fields, posts the form with its items, and on success
 * hands the new prescription id back to the caller and closes.
 */
package card.com.hukei.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.PrescriptionAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.bean.PrescriptionBean;
import card.com.hukei.doctors.bean.PrescriptionListBean;
import card.com.hukei.doctors.utils.IdCardExpUtil;
import card.com.hukei.doctors.utils.IdCardValResult;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 开处方
 */
public class PrescriptionActivity extends BaseActivity implements PrescriptionAdapter.CheckOnClickListener {

    @BindView(R.id.recyclerView_prescription)
    public RecyclerView recyclerView_prescription;

    /**
     * Closes the screen without calling setResult, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @BindView(R.id.labelsView_sex)
    public LabelsView labelsView_sex;

    @BindView(R.id.labelsView_allergy)
    public LabelsView labelsView_allergy;


    @BindView(R.id.edt_patient_name)
    EditText edt_patient_name;

    @BindView(R.id.edt_patient_age)
    EditText edt_patient_age;

    @BindView(R.id.edt_patient_code)
    EditText edt_patient_code;

    @BindView(R.id.edt_patient_describe)
    EditText edt_patient_describe;

    @BindView(R.id.edt_patient_description)
    EditText edt_patient_description;


    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.labelsView_recipe_type)
    public LabelsView labelsView_recipe_type;

    /**
     * Holds the label text of the chosen sex ("男" or "女"), not its index. It stays null until a
     * label is picked, and saving stops while it is null or empty.
     */
    private String sex;
    /**
     * Holds the label text of the chosen allergy option. It is sent on save without any check, so
     * it can still be null then.
     */
    private String allergy;
    /**
     * Holds the drug items shown in the list. Picker results and the loaded prescription append to
     * it, and saving reads it.
     */
    PrescriptionAdapter adapter;

    public static final String tag = PrescriptionActivity.class.getSimpleName();

    /**
     * Starts as the launch extra and is replaced by the server's id once a stored prescription has
     * loaded. It is sent as recipelId on save.
     */
    private String recipelId;
    /**
     * Starts as the consultation JSON from the launch extra and is replaced wholesale by a loaded
     * prescription. Saving reads storeCode, employeeCode and doctorCode from whichever object is
     * current.
     */
    private JSONObject data_info;
    private String interrogationId;
    private int recipe_type = 1; //1:普通处方，2：慢性病处方
    /**
     * Holds the last complaint returned by the symptom picker and is forwarded to the diagnosis
     * picker. Typing in the complaint field does not update it.
     */
    private String complaint = "";
    /**
     * When this equals "miniprogram", the drug search gets mallTag true and save sends mallTag
     * "1"; any other value, including null, sends "0".
     */
    private String source;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_prescription;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            recipelId = getIntent().getStringExtra("recipelId");
            source = getIntent().getStringExtra("source");
            data_info = JSONObject.parseObject(getIntent().getStringExtra("data_info"));
            // At this point the consultation id comes from the "id" key.
            if(data_info != null) {
                interrogationId = data_info.getString("id");
            }
            // The adapter must exist before the load request below can finish, because its
            // callback calls adapter.addData.
            initList();

            ArrayList<String> label_sex = new ArrayList<>();
            // Label order fixes the indexes: 男 is 0 and 女 is 1. setInfo selects by these
            // positions.
            label_sex.add("男");
            label_sex.add("女");
            labelsView_sex.setLabels(label_sex);
            labelsView_sex.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    sex = (String) data;
                }
            });
            ArrayList<String> label_allergy = new ArrayList<>();
            // 有 is index 0 and 无 is index 1, which setInfo relies on.
            label_allergy.add("有");
            label_allergy.add("无");
            labelsView_allergy.setLabels(label_allergy);
            labelsView_allergy.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    allergy = (String) data;
                }
            });
            // A load starts only for a non-empty id. The request is asynchronous, so the
            // callback's setInfo runs after initView has set up every label group.
            if(recipelId != null && !recipelId.isEmpty() && !recipelId.equals("")) {
                getPrescriptionData();
            }
            edt_patient_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //输入身份证后，自动计算年龄
                    int age_s = getIdNOToAge(edt_patient_code.getText().toString());
                    // The age field is filled only when getIdNOToAge returns a non-zero value.
                    // Input that yields 0 leaves any age already typed in place.
                    if(age_s != 0) {
                        edt_patient_age.setText(age_s + "");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            ArrayList<String> label_recipes = new ArrayList<>();
            label_recipes.add("普通处方");
            label_recipes.add("慢性病处方");
            labelsView_recipe_type.setLabels(label_recipes);
            // Preselects 普通处方 so the UI matches the default recipe_type of 1.
            labelsView_recipe_type.setSelects(0); //设置默认的选项;
            labelsView_recipe_type.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    // Maps the label index to rxType: index 0 gives 1 and index 1 gives 2. setInfo
                    // applies the reverse by subtracting one.
                    recipe_type = position + 1;
                    Log.i(tag, "" + recipe_type);
                }
            });
            // Runs after the sex, allergy and recipe type labels are set, because setInfo selects
            // them by index.
            if(this.data_info != null) {
                setInfo();
            }


        } catch (Exception e) {
            // A failure anywhere in setup is only logged, so the form can be left partly
            // initialized.
            Log.i(tag, e.toString());
        }
    }

    /**
     * Copies consultation or prescription data into the form. Missing keys give null text. Any
     * allergy value other than "有" selects 无, and any gender other than "男" selects 女, so a
     * missing value selects the second label.
     */
    public void setInfo(){
        try {
            if(data_info != null) {
                Log.i(tag + "信息：",data_info.toJSONString());
                edt_patient_describe.setText(data_info.getString("describe"));
                edt_patient_description.setText(data_info.getString("description"));

                JSONObject customer = data_info.getJSONObject("customer");
                if(customer != null) {
                    edt_patient_name.setText(customer.getString("name"));
                    // Setting the ID number fires the text watcher, which may fill age from it.
                    // The line after next then overwrites age with the stored value.
                    edt_patient_code.setText(customer.getString("code"));
                    edt_patient_age.setText(customer.getString("age"));
                    String allergy = customer.getString("allergy");
                    edt_phone.setText(customer.getString("phone"));
                    if("有".equals(allergy)){
                        labelsView_allergy.setSelects(0);
                    }else{
                        labelsView_allergy.setSelects(1);
                    }
                    String gender = customer.getString("gender");
                    if("男".equals(gender)) {
                        labelsView_sex.setSelects(0);
                    }else{
                        labelsView_sex.setSelects(1);
                    }
                }
                // rxType arrives one-based, so 2 becomes label index 1.
                Integer rxType = data_info.getInteger("rxType");
                if(rxType != null) {
                    rxType = rxType - 1;
                }
                labelsView_recipe_type.setSelects(rxType);
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the six click targets that the binding class routes here.
     */
    @OnClick({R.id.tv_west_drug, R.id.tv_chinese_drug, R.id.sign, R.id.tv_save_recipe,R.id.ll_symptom_sel,R.id.ll_diagnosis_sel})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_west_drug:
                List<PrescriptionBean> list = adapter.getData();
                // Western drug additions stop at five items. The Chinese drug button opens the
                // same search without this limit and without the mallTag extra.
                if(list.size() >= 5){
                    ToastUtils.showShortToast("处方明细项不能超出5项");
                    return;
                }
                Bundle bundleSearch = new Bundle();
                bundleSearch.putBoolean("mallTag","miniprogram".equals(source));
                startActivityForResult(DrugSearchListActivity.class, bundleSearch, search_code);
                break;
            case R.id.tv_chinese_drug:
                startActivityForResult(DrugSearchListActivity.class, search_code);
                break;
            case R.id.sign:
                startActivity(PrescriptionSignActivity.class);
                break;
            case R.id.tv_save_recipe:
                saveecipeData();
                break;
            case R.id.ll_diagnosis_sel: //选择页面跳转
                Bundle bundle = new Bundle();
                // Passes the last picked complaint to the diagnosis list, or "" if none was
                // picked.
                bundle.putString("complaint",complaint);
                startActivityForResult(DiagnosisListActivity.class,bundle,diagnosis_code);
                break;
            case R.id.ll_symptom_sel: //选择页面跳转
                startActivityForResult(SymptomListActivity.class,complaint_code);
                break;
        }
    }


    public void initList() {
        adapter = new PrescriptionAdapter(false, this);
        recyclerView_prescription.setHasFixedSize(true);
        recyclerView_prescription.setLayoutManager(new LinearLayoutManager(this));
        adapter.setCheckOnClickListener(this);
        recyclerView_prescription.setAdapter(adapter);
        initData();
    }

    public void initData() {
        List<PrescriptionBean> list = new ArrayList<>();
        adapter.setData(list);
    }

    @Override
    public void checkItemClick(PrescriptionBean item) {

    }

    /**
     * These request codes tell the three pickers apart in onActivityResult, so they must stay
     * distinct.
     */
    public static final int search_code = 0;
    public static final int complaint_code = 1;
    public static final int diagnosis_code = 2;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch reads data only after RESULT_OK, because a cancelled picker may return no
        // intent.
        switch (requestCode) {
            case search_code: //药物搜索
                if (resultCode == RESULT_OK) {
                    // The drug search returns a serialized PrescriptionBean under "data". It is
                    // appended without the five-item check.
                    PrescriptionBean bean = (PrescriptionBean) data.getSerializableExtra("data");
                    if (bean != null) {
                        adapter.addData(bean);
                        Log.i(tag, bean.getName());
                    }
                }
                break;
            case complaint_code: //主述
                if (resultCode == RESULT_OK) {
                    String datas = data.getStringExtra("data");
                    if (datas != null) {
                        // Only a picker result updates complaint. After that, later edits in the
                        // field change the text but not this value.
                        complaint = datas;
                        edt_patient_describe.setText(datas);
                    }
                }
                break;
            case diagnosis_code: //诊断
                if (resultCode == RESULT_OK) {
                    String datas = data.getStringExtra("data");
                    if (datas != null) {
                        edt_patient_description.setText(datas);
                    }
                }
                break;
        }
    }

    /**
     * 保存处方
     */
    public void saveecipeData() {
        // Checks run in a fixed order and stop at the first failure with a toast: ID number
        // present, ID number valid by IdCardExpUtil, name, diagnosis, complaint, sex, and age.
        // Phone and allergy are not checked.
        try {
            String code = edt_patient_code.getText().toString();
            if(code == null || code.isEmpty()) {
                ToastUtils.showShortToast("请填写身份证");
                return;
            }
            IdCardValResult idres = IdCardExpUtil.IDCardValidate(code);
            if(!idres.result){
                ToastUtils.showShortToast(idres.msg);
                return;
            }
            String name = edt_patient_name.getText().toString();
            if(name == null || name.isEmpty()) {
                ToastUtils.showShortToast("请填写姓名");
                return;
            }

            String description = edt_patient_description.getText().toString();
            if(description == null || description.isEmpty()) {
                ToastUtils.showShortToast("请填写诊断信息");
                return;
            }
            String describe = edt_patient_describe.getText().toString();
            if(describe == null || describe.isEmpty()) {
                ToastUtils.showShortToast("请填写主诉");
                return;
            }

            if(sex == null || sex.isEmpty() || sex.equals("")) {
                ToastUtils.showShortToast("请填写性别");
                return;
            }

            String age = edt_patient_age.getText().toString();
            if(age == null || age.isEmpty()) {
                ToastUtils.showShortToast("请填写年龄");
                return;
            }

            // The dialog appears only after validation passes. The success and error callbacks and
            // the catch block dismiss it.
            lodingDialog.show();

            // An empty item list still sends an empty JSON array as recipelItem.
            List<PrescriptionBean> list = adapter.getData();
            List<PrescriptionListBean> listBeans = new ArrayList<>();
            JSONArray ja = new JSONArray();
            if(list.size() > 0){
                for(PrescriptionBean data:list){
                    PrescriptionListBean listBean = new PrescriptionListBean();
                    listBean.setDrugCode(data.getDrug_code());
                    listBean.setUsage(data.getUse());
                    listBean.setFrequency(data.getFrequency());
                    // The count text is parsed as an integer for quantity and sent again as a
                    // string for amount, so "3" gives quantity 3 and amount "3". A non-numeric
                    // count throws and ends in the catch block's failure toast.
                    listBean.setQuantity(new Integer(data.getNum()));
                    listBean.setAmount("" + new Integer(data.getNum()));
                    listBean.setDosage(data.getDosage());
                    listBean.setBuyTag(data.getBuyTag());
                    listBeans.add(listBean);
                    ja.add(listBean);
                }
            }
            // Form fields go as query parameters and the items go as a JSON body part.
            // encryptParams then reassigns params, so every parameter must be added before that
            // call.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/evolution", PrescriptionActivity.this);
            params.addQueryStringParameter("recipelId",recipelId);
            params.addQueryStringParameter("interrogationId",interrogationId);
            params.addQueryStringParameter("code",code);
            params.addQueryStringParameter("name", name);
            params.addQueryStringParameter("gender", sex);
            params.addQueryStringParameter("allergy", allergy);
            params.addQueryStringParameter("description", description);
            params.addQueryStringParameter("describe", describe);
            params.addQueryStringParameter("phone", edt_phone.getText().toString());
            params.addQueryStringParameter("age", age);
            // These three codes come from data_info. If data_info is null, this line throws into
            // the catch block.
            params.addQueryStringParameter("storeCode", data_info.getString("storeCode"));
            params.addQueryStringParameter("employeeCode", data_info.getString("employeeCode"));
            params.addQueryStringParameter("doctorCode", data_info.getString("doctorCode"));
            params.addQueryStringParameter("office", getLoginUser().getOffice());
            params.addQueryStringParameter("rxType", recipe_type + "");
            if("miniprogram".equals(source)){
                params.addQueryStringParameter("mallTag","1");
            }else{
                params.addQueryStringParameter("mallTag","0");
            }
            params.addBodyParameter("recipelItem",ja.toString(),"application/json");
            params = ParamUtil.encryptParams(params);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, "处方保存返回：" + result);
                    // The server message is shown whatever the outcome.
                    CommonBean res = JSON.parseObject(result, new TypeReference<CommonBean>() {});
                    ToastUtils.showLongToast(res.getMessage());
                    String code = res.getCode();
                    // A token failure calls loginFun(0) but does not stop the result check below.
                    if (ApiConstants.tokenFailCode.equals(code)) {
                        loginFun(0);
                    }
                    // On success the returned id is put on the intent that started this screen and
                    // handed back with RESULT_OK, so the caller reads it as the "recipelId" extra.
                    if(res.getResult()){
                        JSONObject data_recipe = JSONObject.parseObject(res.getData());
                        Intent intent = getIntent();//直接使用接收到的intent即可
                        intent.putExtra("recipelId", data_recipe.getString("id")); //直接把返回的值 返回到之前的页面
                        setResult(RESULT_OK, intent); //设置数据、结果码
                        finish();
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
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
            lodingDialog.dismiss();
            ToastUtils.showLongToast("保存数据失败！");
        }
    }


    /**
     * 查询处方信息
     */
    public void getPrescriptionData() {
        // Fetches the stored prescription by recipelId and fills both the form and the item list
        // from it.
        try {
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/info", PrescriptionActivity.this);
            params.addQueryStringParameter("id", recipelId);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, "处方信息：" + result);
                    JSONObject res = JSON.parseObject(result);
                    String code = res.getString("code");
                    if (ApiConstants.tokenFailCode.equals(code)) {
                        loginFun(0);
                    }

                    if(res.getBoolean("result")) {
                        // The response's data replaces data_info, so a later save reads storeCode,
                        // employeeCode and doctorCode from the loaded prescription.
                        PrescriptionActivity.this.data_info = res.getJSONObject("data");
                        recipelId = PrescriptionActivity.this.data_info.getString("id");
                        setInfo();
                        // Here the consultation id is read from "interrogationId", unlike
                        // initView, which reads the consultation's "id".
                        interrogationId = PrescriptionActivity.this.data_info.getString("interrogationId");
                        JSONArray items = PrescriptionActivity.this.data_info.getJSONArray("items");
                        // Each item combines its own fields with its nested "drug" object into one
                        // PrescriptionBean. It is appended after any items already listed.
                        for (int i = 0; i < items.size(); i++) {
                            JSONObject item_data = items.getJSONObject(i);
                            JSONObject item_drug = item_data.getJSONObject("drug");
                            PrescriptionBean prescriptionBean = new PrescriptionBean(
                                    item_data.getString("drugCode"),
                                    item_drug.getString("name"),
                                    item_drug.getString("packing"),
                                    item_data.getString("amount"),
                                    item_drug.getString("prescriptionLarge"),
                                    item_data.getString("usage"),
                                    item_data.getString("frequency"),
                                    item_data.getString("dosage"),
                                    item_data.getIntValue("buyTag"));
                            adapter.addData(prescriptionBean);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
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
            // A failure while building the request is only logged. The dialog shown above stays
            // open in that case.
            Log.i(tag, e.toString());
        }
    }
}
