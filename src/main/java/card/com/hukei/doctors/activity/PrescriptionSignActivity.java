/*
 * Shows one prescription fetched by id and lets the logged-in doctor either sign it or, when
 * started with isCheck true, review it by passing or refusing, with a face-recognition step before
 * either is submitted. initView reads the intent extras, sets up both lists and the confirmation
 * popup, then calls getDataDetail, which fills the views from the recipel/info response. Tapping
 * sign opens the popup, whose ok and cancel callbacks set check_tag and refuse_reason and launch
 * FaceSignCheckActivity. onActivityResult compares the recognized uid with the login user and then
 * calls checkData or signOk; on a true result either one returns RESULT_OK to the caller and
 * finishes. The detail response also sets createtype, echartnowFlag and recipelImg, which edit()
 * reads later.
 */
package card.com.hukei.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.PrescriptionSignAdapter;
import card.com.hukei.doctors.adapter.UploadVisitImgsAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.dialog.DialogPopupWindow;
import card.com.hukei.doctors.face.FaceSignCheckActivity;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the popup listener so its two buttons call okDiaLog and cancelDiaLog, and the
 * image-click listener so tapping an attachment thumbnail opens a full viewer.
 */
public class PrescriptionSignActivity extends BaseActivity implements
        DialogPopupWindow.DialogListener, UploadVisitImgsAdapter.UploadImagesItemsClickListener {
    public static final String tag = PrescriptionSignActivity.class.getSimpleName();
    /**
     * Holds the prescription item rows and is given the "items" array from the detail response.
     */
    PrescriptionSignAdapter adapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView_prescription)
    public RecyclerView recyclerView_prescription;
    @BindView(R.id.recyclerView_imgs)
    RecyclerView recyclerView_imgs;
    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    /**
     * Prescription id from the intent extra "id"; sent as the id parameter in all three requests
     * and passed as recipelId when opening the editor.
     */
    public String id;
    @BindView(R.id.tv_check_date)
    TextView tv_check_date;
    @BindView(R.id.tv_check_date_sign)
    TextView tv_check_date_sign;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_doctor_sign)
    TextView tv_doctor_sign;
    @BindView(R.id.tv_doctor)
    TextView tv_doctor;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_office)
    TextView tv_office;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.img_rx)
    ImageView img_rx;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.ll_note)
    LinearLayout ll_note;
    @BindView(R.id.ll_describe)
    LinearLayout ll_describe;
    @BindView(R.id.ll_imgs_info)
    LinearLayout ll_imgs_info;
    @BindView(R.id.img_upload)
    ImageView img_upload;
    @BindView(R.id.frm_list)
    FrameLayout frm_list;
    @BindView(R.id.ll_info_sign)
    LinearLayout ll_info_sign;
    @BindView(R.id.ll_info_head)
    LinearLayout ll_info_head;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_rxType)
    TextView tv_rxType;
    @BindView(R.id.tv_cmd_tag)
    TextView tv_cmd_tag;
    /**
     * Backs the three-column grid of attachment image URLs taken from "attachEvidences".
     */
    UploadVisitImgsAdapter uploadVisitImgsAdapter;

    @BindView(R.id.tv_sign_tips)
    TextView tv_sign_tips;
    /**
     * Image URL from the detail response; when it is non-empty it replaces the item list on
     * screen, and edit() passes it as imgpath to the detail viewer.
     */
    String recipelImg;

    /**
     * Request codes that let onActivityResult tell the face-check result (0) from the editor
     * result (1).
     */
    public final int Face_Code = 0;
    public final int Edit_Code = 1;
    public DialogPopupWindow dialogPopupWindow;

    /**
     * "1" means pass and "0" means refuse; the popup callbacks set it before the face check and
     * checkData sends it as tag.
     */
    public String check_tag = "1";
    /**
     * True for review mode and false for sign mode; it switches the titles, the popup buttons, the
     * reason field and which request follows a matching face check.
     */
    public Boolean isCheck = false;
    /**
     * Reason typed into the popup; it is set to "" on pass and cleared again once the verify
     * request gets a response.
     */
    String refuse_reason;
    /**
     * Both start at 0 and are overwritten by each detail response; a value of 1 in either switches
     * the screen to the sales-list layout.
     */
    Integer createtype = 0;
    Integer echartnowFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_prescription_sign;//设置layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // Read before getDataDetail is called, because that request sends this id.
            id = getIntent().getStringExtra("id");//得到传过来的id
            isCheck = getIntent().getBooleanExtra("isCheck", false);
            // Must run before getDataDetail, since the response callback pushes data into both
            // adapters created here.
            initList();
            dialogPopupWindow = new DialogPopupWindow(this);
            dialogPopupWindow.setDialogListener(this);
            tv_sign_tips.setText(isCheck ? "点击刷脸完成审核" : "点击刷脸完成签名");
            //初始化数据
            getDataDetail();
            // These view settings are applied after the asynchronous request is started; a
            // non-empty signCaption in the response later shows ll_note again.
            ll_note.setVisibility(View.GONE);
            // In review mode the edit button starts hidden and disabled; the response re-enables
            // it as a view button when createtype or echartnowFlag is 1.
            if (isCheck) {
                title.setText("处方审核");
                tv_edit.setVisibility(View.INVISIBLE);
                tv_edit.setEnabled(false);
            } else {
                title.setText("处方签名");
                tv_edit.setVisibility(View.VISIBLE);
                tv_edit.setEnabled(true);
            }
            ll_describe.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @OnClick(R.id.back)
    public void back() {//点击返回
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initList() {
        adapter = new PrescriptionSignAdapter(true, this);
        recyclerView_prescription.setHasFixedSize(true);
        recyclerView_prescription.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_prescription.setAdapter(adapter);
        uploadVisitImgsAdapter = new UploadVisitImgsAdapter(this);
        uploadVisitImgsAdapter.setUploadImagesItemsClickListener(this);
        recyclerView_imgs.setHasFixedSize(true);
        // Three attachment thumbnails per row.
        recyclerView_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_imgs.setAdapter(uploadVisitImgsAdapter);
        // Stays hidden until a response carries at least one attachment.
        ll_imgs_info.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        // Both conditions need review mode. For example, isCheck true with createtype 0 and
        // echartnowFlag 1 opens the read-only viewer with recipelImg; sign mode always opens the
        // editor with Edit_Code, so a RESULT_OK from it reloads the details.
        if ((isCheck && createtype.equals(1))|| (isCheck && echartnowFlag.equals(1))) {
            Bundle bundle = new Bundle();
            bundle.putString("imgpath", recipelImg);
            startActivity(PrescriptionDetailActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("recipelId", id);
            startActivityForResult(PrescriptionActivity.class, bundle, Edit_Code);
        }

    }

    @OnClick(R.id.tv_sign)
    public void sign() {
        sureSign();
    }

    public void sureSign() {
        //点击签名或刷脸后，弹出处方审核/签名提醒
        dialogPopupWindow.showAtLocation(ll_root, Gravity.CENTER_VERTICAL, 0, 0);
        if (isCheck) {
            dialogPopupWindow.setInfo("处方审核提醒：", "请仔细核对，审核后不可撤销！");
        } else {
            dialogPopupWindow.setInfo("处方签名提醒：", "处方签名操作不可撤销，请仔细核对谨慎操作！");
        }
        // The labels and the reason input appear only in review mode.
        dialogPopupWindow.setLabelsVisible(isCheck);
        //isCheck为true时，设置按钮为拒绝和通过；否则设置取消和确认
        dialogPopupWindow.setCancelText(isCheck ? "拒绝" : "取消");
        dialogPopupWindow.setOkText(isCheck ? "通过" : "确认");
        //isCheck为true时，才需要填原因
        dialogPopupWindow.setReasonVisible(isCheck);
    }

    @Override
    public void okDiaLog(String reason) {//通过点击事件，刷脸操作
        // A typed reason blocks passing, so a prescription with a refusal reason can only be
        // refused.
        if (reason != null && !reason.isEmpty()) {
            ToastUtils.showLongToast("你已填写拒绝原因，处方不应该通过审核，请拒绝！");
            return;
        }
        dialogPopupWindow.dismiss();
        //1代表通过
        check_tag = "1";
        // Clearing the reason makes a pass send an empty refuseCause to recipel/verify.
        refuse_reason = "";
        // The outcome comes back to onActivityResult under Face_Code.
        startActivityForResult(FaceSignCheckActivity.class, Face_Code);
    }

    @Override
    public void cancelDiaLog(String reason) {//通过点击事件，弹窗消失，如果是审核，刷脸后提交审核未通过
        // The reason is stored before it is validated, so it is kept even when the empty check
        // below returns early.
        refuse_reason = reason;
        //填写审核原因 isCheck
        if (isCheck && (refuse_reason == null || refuse_reason.isEmpty())) {
            ToastUtils.showLongToast("请填写拒绝原因！");
            return;
        }
        dialogPopupWindow.dismiss();
        //0代表审核未通过
        check_tag = "0";
        // In sign mode cancel only closes the popup. check_tag becomes "0", but signOk does not
        // send it, and the next ok sets it back to "1".
        if (isCheck) {
            startActivityForResult(FaceSignCheckActivity.class, Face_Code);
        }
    }

    @Override
    public void uploadImagesItemsClick(Integer position) {
        List<String> imgs = uploadVisitImgsAdapter.getDataList();
        // The viewer opens only when there are images; it gets the tapped position and the whole
        // list so it can start on that image.
        if(Objects.nonNull(imgs) && imgs.size()>0){
            Intent intent = new Intent();
            intent.setClass(this , ImagesViewActivity.class);
            intent.putExtra("position",position);
            intent.putStringArrayListExtra("imageList" , (ArrayList<String>) imgs);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The super call comes first; the whole body is wrapped so a missing result intent or
            // uid is only logged.
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case Face_Code:
                    if (resultCode == RESULT_OK) {
                        // The extra defaults to false, so a result without it submits nothing.
                        Boolean login_success = data.getBooleanExtra("login_success", false);
                        if (login_success) {
                            String face_user_id = data.getStringExtra("uid");
                            Log.i(tag, "识别到的人脸id：" + face_user_id);
                            // A face that does not belong to the logged-in user stops here, before
                            // any sign or verify request is sent.
                            if (!face_user_id.equals(getLoginUser().getId())) {
                                ToastUtils.showLongToast("识别结果和当前登录用户不是同一个人");
                                return;
                            }
                            // Review mode submits the pass or refuse decision; sign mode submits
                            // the signature.
                            if (isCheck) {
                                checkData();
                            } else {
                                signOk();
                            }
                        }
                    }
                    break;
                case Edit_Code:
                    if (resultCode == RESULT_OK) {
                        // After the editor reports success the details are fetched again, so the
                        // edited items are shown.
                        getDataDetail();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    public void getDataDetail(){
        try {
            // This loading dialog is dismissed in onSuccess and in onError.
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/info", this);
            params.addQueryStringParameter("id", id);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String resultStr) {
                    lodingDialog.dismiss();
                    Log.i(tag, resultStr);
                    JSONObject result = JSON.parseObject(resultStr);
                    // A token-failure code triggers loginFun(0), but the code goes on to check the
                    // result flag anyway.
                    if (ApiConstants.tokenFailCode.equals(result.getString("code"))) {
                        loginFun(0);
                    }
                    if (result.getBoolean("result")) {
                        JSONObject data = result.getJSONObject("data");
                        createtype = data.getInteger("createtype");
                        // Reset before the read so that, if reading throws, the flag stays 0
                        // instead of keeping the value from an earlier load.
                        echartnowFlag = 0;
                        try {
                            echartnowFlag = data.getInteger("echartnowFlag");
                        } catch (Exception e) {
                            Log.i(tag, e.toString());
                        }
                        JSONObject customer = data.getJSONObject("customer");
                        if (customer != null) {
                            tv_name.setText("姓名：" + customer.getString("name"));
                            tv_age.setText("年龄：" + customer.getString("age") + " 岁");
                            tv_gender.setText("性别：" + customer.getString("gender"));
                        }

                        String office = data.getString("office");
                        // Falls back to the logged-in user's office when the response has none or
                        // an empty one.
                        if (office == null || office.isEmpty()) {
                            office = getLoginUser().getOffice();
                        }
                        tv_office.setText("科室：" + office);

                        JSONObject storeData = data.getJSONObject("store");
                        if(storeData != null){
                            tv_store_name.setText(storeData.getString("name"));
                        }
                        JSONObject doctor = data.getJSONObject("doctor");
                        if (doctor != null) {
                            tv_doctor.setText("看诊医师：" + doctor.getString("name"));
                        } else {
                            tv_doctor.setText("看诊医师：无");
                            tv_doctor.setVisibility(View.GONE);
                            tv_check_date.setVisibility(View.GONE);
                        }
                        tv_check_date.setText(data.getString("createDate"));

                        // An empty or missing signUser hides the signing doctor line.
                        if(data.getString("signUser")!=null && !data.getString("signUser").isEmpty()){
                            tv_doctor_sign.setText("签名医师：" + data.getString("signUser"));
                        }else{
                            tv_doctor_sign.setText("签名医师：无");
                            tv_doctor_sign.setVisibility(View.GONE);
                        }
                        if (data.getString("signTime") != null) {
                            tv_check_date_sign.setText(data.getString("signTime"));
                        } else {
                            tv_check_date_sign.setText("");
                            tv_check_date_sign.setVisibility(View.GONE);
                        }
                        tv_describe.setText(data.getString("describe"));
                        tv_description.setText(data.getString("description"));

                        JSONArray array = data.getJSONArray("items");
                        adapter.setData(array);
                        recipelImg = data.getString("recipelImg");
                        // When a prescription image exists, it is shown in place of the item list
                        // and the signer and sign-time lines are hidden.
                        if (recipelImg != null && !recipelImg.isEmpty()) {
                            Glide.with(PrescriptionSignActivity.this)
                                    .load(recipelImg)
                                    .into(img_upload);
                            img_upload.setVisibility(View.VISIBLE);
                            tv_check_date_sign.setVisibility(View.GONE);
                            tv_doctor_sign.setVisibility(View.GONE);
                            frm_list.setVisibility(View.GONE);
                        } else {
                            img_upload.setVisibility(View.GONE);
                            frm_list.setVisibility(View.VISIBLE);
                        }
                        // Review mode with at least one item overrides the image case. For
                        // example, recipelImg set with two items still shows the list and the sign
                        // fields and hides the image.
                        if (isCheck && array.size() > 0) {
                            img_upload.setVisibility(View.GONE);
                            frm_list.setVisibility(View.VISIBLE);
                            tv_check_date_sign.setVisibility(View.VISIBLE);
                            tv_doctor_sign.setVisibility(View.VISIBLE);
                        }
                        // Either flag at 1 retitles the screen as a sales list, hides the header,
                        // sign info and Rx mark, and turns tv_edit into an enabled view button.
                        if(createtype.equals(1) || echartnowFlag.equals(1)){
                            title.setText("药品销售清单");
                            ll_info_head.setVisibility(View.GONE);
                            ll_info_sign.setVisibility(View.GONE);
                            img_rx.setVisibility(View.GONE);
                            tv_edit.setText("查看");
                            tv_edit.setEnabled(true);
                            tv_edit.setVisibility(View.VISIBLE);
                        }
                        if (data.getString("signCaption") != null && !data.getString("signCaption").isEmpty()) {
                            ll_note.setVisibility(View.VISIBLE);
                            tv_note.setText(data.getString("signCaption"));
                        }

                        // rxType 1 gives the ordinary label and any other value the chronic one;
                        // chsFlag 1, 2 or 9 then replaces that label, and other chsFlag values
                        // keep it.
                        if (data.getInteger("rxType").equals(1)) {
                            tv_rxType.setText("（普通处方）");
                            tv_rxType.setTextColor(getResources().getColor(R.color.theme_lable_color));
                        } else {
                            tv_rxType.setText("（慢病处方）");
                            tv_rxType.setTextColor(getResources().getColor(R.color.theme_main_color));
                        }

                        if (data.getInteger("chsFlag").equals(1)) {
                            tv_rxType.setText("（云南流转双通道处方）");
                            tv_rxType.setTextColor(getResources().getColor(R.color.theme_main_color));
                        }

                        if (data.getInteger("chsFlag").equals(2)) {
                            tv_rxType.setText("（云南流转门诊统筹处方）");
                            tv_rxType.setTextColor(getResources().getColor(R.color.theme_main_color));
                        }

                        if (data.getInteger("chsFlag").equals(9)) {
                            tv_rxType.setText("（国家医保处方）");
                            tv_rxType.setTextColor(getResources().getColor(R.color.theme_main_color));
                        }

                        // The attachments are parsed in their own try block, so a failure here is
                        // only logged and the cdmCardTag step below still runs.
                        try {
                            JSONArray array_img = data.getJSONArray("attachEvidences");
                            if(Objects.nonNull(array_img) && array_img.size()>0){
                                ll_imgs_info.setVisibility(View.VISIBLE);
                                List<String> imgs = array_img.toJavaList(String.class);
                                uploadVisitImgsAdapter.setData(imgs);
                            }
                        }catch (Exception e){
                            Log.e(tag , e.toString());
                        }

                        // cdmCardTag 1 shows "有" and anything else "无"; it also recolors
                        // tv_rxType, replacing the color chosen above.
                        if (data.getInteger("cdmCardTag").equals(1)) {
                            tv_cmd_tag.setText("有");
                            tv_rxType.setTextColor(getResources().getColor(R.color.theme_main_color));
                        } else {
                            tv_cmd_tag.setText("无");
                            tv_rxType.setTextColor(getResources().getColor(R.color.theme_lable_color));
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error only shows a toast, and the views keep whatever they held
                    // before.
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
        }
    }
    //签名处方
    public void signOk() {
        try {
            lodingDialog.show();
            // Sends the id and face as the signing mode.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/signSubmit", this);
            params.addQueryStringParameter("id", id);
            params.addQueryStringParameter("signMode", "人脸");//签名方式是人脸识别
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String resultStr) {
                    lodingDialog.dismiss();
                    Log.i(tag, "签名结果" + resultStr);
                    JSONObject result = JSON.parseObject(resultStr);
                    // The server message is shown whether or not signing succeeded.
                    ToastUtils.showLongToast(result.getString("message"));
                    if (ApiConstants.tokenFailCode.equals(result.getString("code"))) {
                        loginFun(0);
                    }
                    // On success the caller gets RESULT_OK with the original intent and this
                    // screen closes; otherwise the user stays here and can try again.
                    if (result.getBoolean("result")) {
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("签名失败！");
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
    public void checkData() {
        //刷脸后，审核处方
        try {
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/verify", this);
            // The decision in check_tag and the reason in refuse_reason were set by the popup
            // callbacks before the face check.
            params.addQueryStringParameter("id", "" + id);
            params.addQueryStringParameter("tag", check_tag);
            params.addQueryStringParameter("verifyMode", "人脸");
            params.addQueryStringParameter("refuseCause", refuse_reason);
            // Encryption comes after all four parameters are added, so any new parameter must be
            // added before this line.
            params = ParamUtil.encryptParams(params);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String resultStr) {
                    // The stored reason is cleared as soon as the server answers, whatever the
                    // outcome.
                    refuse_reason = "";
                    lodingDialog.dismiss();
                    Log.i(tag, "审核结果：" + resultStr);
                    CommonBean result = JSON.parseObject(resultStr, new TypeReference<CommonBean>() {
                    });
                    ToastUtils.showLongToast(result.getMessage());
                    if (ApiConstants.tokenFailCode.equals(result.getCode())) {
                        loginFun(0);
                    }
                    // As in signOk, only a true result returns RESULT_OK and closes the screen.
                    if (result.getResult()) {
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    ToastUtils.showLongToast("审核失败！");
                    Log.i(tag, ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // Unlike the other two requests, this one also dismisses the loading dialog
                    // when cancelled or finished.
                    lodingDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    lodingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

}
