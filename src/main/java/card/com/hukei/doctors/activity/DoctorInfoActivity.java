/*
 * Collects a doctor's certification details on one form, uploads each chosen picture to the server
 * on its own, and then posts the whole form. Each picture area starts the image picker with its
 * own request code. onActivityResult passes the first picked image to uploadData, which stores the
 * path the server returns in the field for that code and shows it as a preview. Label listeners
 * write sex, grade, level and subject into fields, and the date dialogs write into text views.
 * saveInfo reads all of this shared state, so the required uploads must succeed before saving can
 * pass its checks.
 */
package card.com.hukei.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.adapter.PrescriptionAdapter;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.CommonBean;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;
import card.com.hukei.doctors.utils.XUtils3ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * 医生信息Activity
 */

public class DoctorInfoActivity extends BaseActivity {
    public static final String tag = "DoctorInfoActivity:";
    public static final int search_code = 0;
    @BindView(R.id.edt_code)     EditText edt_code;//证件号码
    @BindView(R.id.edt_name)     EditText edt_name;//姓名
    @BindView(R.id.edt_alias)    EditText edt_alias;//别名
    @BindView(R.id.edt_tel)      EditText edt_tel;//电话
    @BindView(R.id.edt_office)   EditText edt_office;//医院科室
    @BindView(R.id.edt_account)  EditText edt_account;//登录手机号
    @BindView(R.id.img_header)   RoundedImageView img_header;//头像图片
    @BindView(R.id.edt_introduction)   EditText edt_introduction;//医生简介

    @BindView(R.id.labelsView_sex)           public LabelsView labelsView_sex;//性别Label
    @BindView(R.id.labelsView_grade)         public LabelsView labelsView_grade;//职称Label
    @BindView(R.id.labelsView_level)         public LabelsView labelsView_level;//职级Label
    @BindView(R.id.labelsView_Subject)       public LabelsView labelsView_Subject;//中西科Label

    @BindView(R.id.edt_practising)           EditText edt_practising;//执业范围
    @BindView(R.id.edt_practising_no)        EditText edt_practising_no;//注册证书编号
    @BindView(R.id.tv_cardPractisingRegDate) TextView tv_cardPractisingRegDate;//注册证书发证日期
    @BindView(R.id.tv_cardPractisingExpDate) TextView tv_cardPractisingExpDate;//注册证书失效日期

    @BindView(R.id.img_cardFront)            ImageView img_cardFront;//身份证正面
    @BindView(R.id.img_cardReverse)          ImageView img_cardReverse;//身份证反面
    @BindView(R.id.img_cardPractising)       ImageView img_cardPractising;//执照照片
    @BindView(R.id.img_cardQualificationUrl) ImageView img_cardQualificationUrl;//中西科医疗资格证
    @BindView(R.id.edt_cardQualificationNo)  public EditText edt_cardQualificationNo;//执业资格证编号

    /**
     * sex starts empty and is changed only by the sex label listener. cardQualificationUrl holds
     * the server path from the qualification-certificate upload and stays null until that upload
     * succeeds.
     */
    String sex = "", cardQualificationUrl;
    /**
     * grade and level hold zero-based label positions. subject holds the position plus one, so 西医
     * sends 1 and 中医 sends 2.
     */
    int grade = 0, level = 0,subject = 0;
    /**
     * These hold path strings returned by the upload endpoint, not local file paths. saveInfo
     * requires the first three and sends the header one as avatar, which may still be null.
     */
    String img_cardFront_path,img_cardReverse_path,img_cardPractising_path,img_heade_path;

    @OnClick(R.id.img_back)
    public void back(){
        finish();
    }
    PrescriptionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_doctor_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All setup runs in one try block that only logs. An exception part way through leaves the
        // later label groups and the image picker unconfigured.
        try {
            //性别label
            ArrayList<String> label_sex = new ArrayList<>();
            label_sex.add("男");
            label_sex.add("女");
            labelsView_sex.setLabels(label_sex);

            labelsView_sex.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    // The listener is also called on deselection, but only a selection writes sex,
                    // so the last chosen label is kept.
                    if (isSelect) {
                        sex = (String) data;
                    }
                }
            });
            labelsView_sex.setSelects(0);

            ArrayList<String> label_grade = new ArrayList<>();
            label_grade.add("医师");
            label_grade.add("药师");
            labelsView_grade.setLabels(label_grade);

            labelsView_grade.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    if (isSelect) {
                        // Position 0 is 医师 and 1 is 药师. Choosing either stores it and rebuilds the
                        // level labels with that grade's four titles.
                        grade = position;
                        setLevelLabelsView(position);
                    }
                }
            });
            labelsView_grade.setSelects(0);

            // The level group must have labels before its listener and preselection below. This
            // call fills it with the physician titles whatever the grade listener has done.
            setLevelLabelsView(0);

            labelsView_level.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    if (isSelect) {
                        // level is the position within whichever list is showing. For example, 2
                        // means 副主任医师 under grade 0 and 副主任药师 under grade 1.
                        level = position;
                    }
                }
            });
            labelsView_level.setSelects(0);



            //中西科label
            ArrayList<String> label_subject = new ArrayList<>();
            label_subject.add("西医");
            label_subject.add("中医");
            labelsView_Subject.setLabels(label_subject);

            labelsView_Subject.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    if (isSelect) {
                        // The plus one keeps subject apart from its initial 0, which no label
                        // produces.
                        subject = position+1;
                    }
                }
            });
            labelsView_Subject.setSelects(0);

            // This configures the shared picker before any picture area can start it.
            initImagePicker();
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Grade 0 gets the physician titles and any other value gets the pharmacist titles. Both lists
     * have four entries, so level ranges from 0 to 3.
     */
    public void setLevelLabelsView(int grade){
        ArrayList<String> label_level = new ArrayList<>();
        if (grade == 0) {
            label_level.add("医师");
            label_level.add("主冶医师");
            label_level.add("副主任医师");
            label_level.add("主任医师");
        } else {
            label_level.add("药师");
            label_level.add("主管药师");
            label_level.add("副主任药师");
            label_level.add("主任药师");
        }

        labelsView_level.setLabels(label_level);
    }


    /**
     * This is one because onActivityResult only ever uses the first returned item.
     */
    private int maxImgCount = 1;               //允许选择图片最大数

    /**
     * ImagePicker is a singleton, so these settings stay for later launches. The camera button
     * lets a photo be taken in place of picking one.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new XUtils3ImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
    }

    /**
     * Each code goes out through startActivityForResult and comes back to uploadData. There its
     * switch picks which path field and which preview receive the upload, so the five values must
     * stay distinct.
     */
    private final int cardFront_code = 0,cardReverse_code = 1,header_code = 2,cardPractising_code = 3,cardQualification_code = 4;

    @OnClick(R.id.layout_headerImg)
    public void heard(){
        // This resets the singleton's limit before each launch, so the picker returns at most one
        // image.
        ImagePicker.getInstance().setSelectLimit(maxImgCount);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, header_code);
    }

    @OnClick(R.id.layout_cardFront)
    public void cardFront(){
        // Same pattern as the avatar. The front of the ID card goes out under cardFront_code.
        ImagePicker.getInstance().setSelectLimit(maxImgCount);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, cardFront_code);
    }

    @OnClick(R.id.layout_cardReverse)
    public void cardReverse(){
        // The back of the ID card uses cardReverse_code and lands in img_cardReverse_path.
        ImagePicker.getInstance().setSelectLimit(maxImgCount);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, cardReverse_code);
    }

    @OnClick(R.id.layout_cardPractising)
    public void cardPractising(){
        // The licence photo uses cardPractising_code. saveInfo requires this one.
        ImagePicker.getInstance().setSelectLimit(maxImgCount);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, cardPractising_code);
    }

    @OnClick(R.id.layout_cardQualificationUrl)
    public void cardQualification(){
        // The qualification certificate uses cardQualification_code. Its path goes to
        // cardQualificationUrl, which saveInfo does not require.
        ImagePicker.getInstance().setSelectLimit(maxImgCount);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, cardQualification_code);
    }

    @OnClick(R.id.layout_cardPractisingRegDate)
    public void RegDateFun(){
        // The dialog returns epoch milliseconds. These are formatted as yyyy-MM-dd in the device's
        // default time zone and written to the text view that saveInfo sends unchanged.
        TimePickerDialog dialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.theme_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String time = format.format(date);
                        tv_cardPractisingRegDate.setText(time);
                    }
                })
                .build();
        // The tag names the dialog fragment within the support fragment manager.
        dialogYearMonthDay.show(getSupportFragmentManager(), "年_月_日");
    }

    @OnClick(R.id.layout_cardPractisingExpDate)
    public void ExpDateFun(){
        // Same as the registration date, but the result goes to the expiry text view.
        TimePickerDialog dialogYearMonthDay = new TimePickerDialog.Builder()
                .setTitleStringId("日期选择")
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.theme_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String time = format.format(date);
                        tv_cardPractisingExpDate.setText(time);
                    }
                })
                .build();
        dialogYearMonthDay.show(getSupportFragmentManager(), "年_月_日");
    }

    @OnClick(R.id.tv_save)
    public void saveInfo() {
        try {
            // The checks below run in order, and the first one that fails shows its toast and
            // returns. For example, with an ID number filled in and an empty name, only the name
            // message appears.
            String code = edt_code.getText().toString();
            String name = edt_name.getText().toString();
            String account = edt_account.getText().toString();
            String practising_no = edt_practising_no.getText().toString();

            if (code == null || code.isEmpty()){
                ToastUtils.showShortToast("身份证不能为空");
                return;
            }
            if (name == null || name.isEmpty()){
                ToastUtils.showShortToast("姓名不能为空");
                return;
            }
            if (account == null || account.isEmpty()){
                ToastUtils.showShortToast("登录手机号不能为空");
                return;
            }
            if (practising_no == null || practising_no.isEmpty()){
                ToastUtils.showShortToast("注册证书编号不能为空");
                return;
            }
            // The three image checks mean those uploads must already have succeeded. The avatar,
            // the qualification certificate and both dates are not required.
            if (img_cardFront_path == null || img_cardFront_path.isEmpty()){
                ToastUtils.showShortToast("请上传身份证正面");
                return;
            }
            if (img_cardReverse_path == null || img_cardReverse_path.isEmpty()){
                ToastUtils.showShortToast("请上传身份证反面");
                return;
            }
            if (img_cardPractising_path == null || img_cardPractising_path.isEmpty()){
                ToastUtils.showShortToast("请上传执照照片");
                return;
            }
            String cardQualificationNo = edt_cardQualificationNo.getText().toString();
            if (cardQualificationNo == null || cardQualificationNo.isEmpty()){
                ToastUtils.showShortToast("请填写执业资格证编号");
                return;
            }

            // The loading dialog is shown only after every check passes, so an early return never
            // leaves it open.
            lodingDialog.show();
            // Every form value goes in as a query string parameter on the certification endpoint
            // under the host URL, even though the request is a POST.
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl+"auth/certification",this);

            params.addQueryStringParameter("code", edt_code.getText().toString());
            params.addQueryStringParameter("name", edt_name.getText().toString());
            params.addQueryStringParameter("alias", edt_alias.getText().toString());
            params.addQueryStringParameter("tel", edt_tel.getText().toString());
            params.addQueryStringParameter("office", edt_office.getText().toString());
            // Integers become strings by concatenation, so grade 1 is sent as "1".
            params.addQueryStringParameter("grade", "" + grade);
            params.addQueryStringParameter("level", "" + level);
            params.addQueryStringParameter("practising",edt_practising.getText().toString());
            params.addQueryStringParameter("account", edt_account.getText().toString());
            params.addQueryStringParameter("cardPractisingNo", practising_no);
            params.addQueryStringParameter("cardFront", img_cardFront_path);
            params.addQueryStringParameter("cardReverse", img_cardReverse_path);
            params.addQueryStringParameter("cardPractising", img_cardPractising_path);
            params.addQueryStringParameter("avatar", img_heade_path);
            params.addQueryStringParameter("sex", sex);
            params.addQueryStringParameter("introduction", edt_introduction.getText().toString());

            params.addQueryStringParameter("qualificationSubject", "" + subject);
            params.addQueryStringParameter("cardQualificationNo", "" + cardQualificationNo);
            // This is null if no qualification certificate was uploaded.
            params.addQueryStringParameter("cardQualificationUrl", cardQualificationUrl);
            params.addQueryStringParameter("cardPractisingRegDate", tv_cardPractisingRegDate.getText().toString());
            params.addQueryStringParameter("cardPractisingExpDate", tv_cardPractisingExpDate.getText().toString());

            // The object returned replaces params, so the post sends whatever encryptParams
            // produced.
            params = ParamUtil.encryptParams(params);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);
                    // The server's message is shown whether or not it succeeded. The screen closes
                    // only when getResult is true, so after a refusal the user can correct the
                    // form and save again.
                    CommonBean data = JSON.parseObject(result, new TypeReference<CommonBean>() {
                    });
                    ToastUtils.showLongToast(data.getMessage());
                    if (data.getResult()) {
                        finish();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    // On a network or server error, only a fixed failure toast is shown and the
                    // form stays as filled.
                    ToastUtils.showLongToast("保存数据失败！");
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code is handled, so cancelled or other results are
        // ignored. The request code is passed to the upload unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                List<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // Only the first item is uploaded, which matches the select limit of one.
                    uploadData(images.get(0), requestCode);
                }
            }
        }
    }

    public void uploadData(ImageItem item, final int requestCode) {
        try {
            // The dialog shown here is dismissed by the success, error and cancel callbacks, or by
            // the catch below.
            lodingDialog.show();
            File file = new File(item.path);
            List<KeyValue> list = new ArrayList<>();
            // The chosen file is sent as the multipart field "file", with UTF-8 as the body
            // charset.
            list.add(new KeyValue("file", file));
            MultipartBody body = new MultipartBody(list, "UTF-8");
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.uploadUrl,this);
            // The upload carries a tag of "4" and goes through the same encryption step as the
            // save request.
            params.addQueryStringParameter("tag", "4");
            params.setRequestBody(body);
            params = ParamUtil.encryptParams(params);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);
                    CommonBean data = JSON.parseObject(result, new TypeReference<CommonBean>() {
                    });
                    // On a failed result the method returns before the switch. Any earlier path
                    // and preview for that slot are kept, so a previous successful upload still
                    // counts.
                    if (!data.getResult()) {
                        ToastUtils.showLongToast("图片上传失败！");
                        return;
                    }

                    // requestCode is final so the callback can use it. For example, code 3 stores
                    // the returned path in img_cardPractising_path and loads picUrl plus that path
                    // into img_cardPractising. An unknown code stores nothing.
                    switch (requestCode){
                        case cardFront_code:
                            img_cardFront_path = data.getData();
                            Glide.with(DoctorInfoActivity.this).load(ApiConstants.picUrl+data.getData()).into(img_cardFront);
                            break;
                        case cardReverse_code:
                            img_cardReverse_path = data.getData();
                            Glide.with(DoctorInfoActivity.this).load(ApiConstants.picUrl+data.getData()).into(img_cardReverse);
                            break;
                        case header_code:
                            img_heade_path = data.getData();
                            Glide.with(DoctorInfoActivity.this).load(ApiConstants.picUrl+data.getData()).into(img_header);
                            break;
                        case cardPractising_code:
                            img_cardPractising_path = data.getData();
                            Glide.with(DoctorInfoActivity.this).load(ApiConstants.picUrl+data.getData()).into(img_cardPractising);
                            break;
                        case cardQualification_code:
                            cardQualificationUrl = data.getData();
                            Glide.with(DoctorInfoActivity.this).load(ApiConstants.picUrl+data.getData()).into(img_cardQualificationUrl);
                            break;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // An upload error leaves the slot's path unchanged, so saveInfo still reports
                    // a missing required picture.
                    Log.i(tag, ex.toString());
                    ToastUtils.showLongToast("图片上传失败！");
                    lodingDialog.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    lodingDialog.dismiss();
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            // An exception while building the request would otherwise leave the dialog from the
            // start of the method showing.
            lodingDialog.dismiss();
            Log.i(tag, e.toString());
        }

    }

}
