/*
 * Patient detail form in a full-screen popup: text boxes for name, code, age, phone and
 * description, plus sex and allergy label choices. setInfo fills the form from a JSON object whose
 * personal fields sit in a nested customer object. The ok text reads every field and hands them to
 * WriteInfoListener.saveInfo, using default labels when none is selected; it does not close the
 * window. A release above the pop_layout card dismisses the popup.
 */
package card.com.hukei.doctors.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import card.com.hukei.doctors.R;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class PatientPopupWindow extends PopupWindow {
    public static final String tag="PatientPopupWindow:";
    private TextView tv_ok;
    private EditText edt_name;
    private EditText edt_code;
    private EditText edt_age;
    private EditText edt_describe;
    private EditText edt_phone;
    private LabelsView labelsView_sex;
    private LabelsView labelsView_allergy;
    private View rootView;
    private WriteInfoListener writeInfoListener;

    public WriteInfoListener getWriteInfoListener() {
        return writeInfoListener;
    }

    public void setWriteInfoListener(WriteInfoListener writeInfoListener) {
        this.writeInfoListener = writeInfoListener;
    }


    public PatientPopupWindow(Activity context) {
        super(context);
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_patient_info, null);
            edt_name = rootView.findViewById(R.id.edt_name);
            edt_code = rootView.findViewById(R.id.edt_code);
            edt_age = rootView.findViewById(R.id.edt_age);
            edt_describe = rootView.findViewById(R.id.edt_describe);
            edt_phone = rootView.findViewById(R.id.edt_phone);
            labelsView_sex = rootView.findViewById(R.id.labelsView_sex);
            labelsView_allergy = rootView.findViewById(R.id.labelsView_allergy);
            // Must follow the lookups of both label views just above, since initLabels writes into
            // them.
            initLabels();

            tv_ok = rootView.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(writeInfoListener!=null){
                        // Defaults match label texts: with nothing picked, sex is "男" (index 0 of
                        // list_sex) and allergy is "无" (index 1 of list_allergy).
                        String sex="男";
                        if(labelsView_sex.getSelectLabelDatas().size()>0){
                            // The cast holds because initLabels fills the labels with Strings;
                            // only the first selected entry is used.
                            sex=(String) labelsView_sex.getSelectLabelDatas().get(0);
                        }
                        String allergy="无";
                        if(labelsView_allergy.getSelectLabelDatas().size()>0){
                            allergy=(String) labelsView_allergy.getSelectLabelDatas().get(0);
                        }
                        // Argument order is code, name, age, sex, allergy, describe, phone,
                        // matching saveInfo; name and code are easy to swap here.
                        writeInfoListener.saveInfo(edt_code.getText().toString(),edt_name.getText().toString(),
                                edt_age.getText().toString(),sex,allergy,edt_describe.getText().toString(),edt_phone.getText().toString());
                    }
                }
            });
            this.setContentView(rootView);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            this.setFocusable(true);
            this.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x66000000);
            this.setBackgroundDrawable(dw);
            this.update();
            rootView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    int height = rootView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

    /**
     * setInfo selects by index, so these orders matter: sex 0 is "男" and 1 is "女"; allergy 0 is
     * "有" and 1 is "无".
     */
    public void initLabels(){
        List<String> list_sex=new ArrayList<String>();
        list_sex.add("男");
        list_sex.add("女");
        labelsView_sex.setLabels(list_sex);

        List<String> list_allergy=new ArrayList<String>();
        list_allergy.add("有");
        list_allergy.add("无");
        labelsView_allergy.setLabels(list_allergy);
    }

    /**
     * A null object leaves the form as it was; nothing is cleared.
     */
    public void setInfo(JSONObject jsonObject){
        if(jsonObject!=null){
            try {
                edt_describe.setText(jsonObject.getString("describe"));

                // Without a customer object only the description is filled.
                JSONObject jsonObject_customer=jsonObject.getJSONObject("customer");
                if(jsonObject_customer!=null) {
                    edt_name.setText(jsonObject_customer.getString("name"));
                    edt_age.setText(jsonObject_customer.getString("age"));
                    edt_code.setText(jsonObject_customer.getString("code"));
                    edt_phone.setText(jsonObject_customer.getString("phone"));
                    String allergy = jsonObject_customer.getString("allergy");
                    // Any allergy value other than "有", including null, selects index 1, "无".
                    if("有".equals(allergy)){
                        labelsView_allergy.setSelects(new int[]{0});
                    }else {
                        labelsView_allergy.setSelects(new int[]{1});
                    }
                    String sex = jsonObject_customer.getString("gender");
                    // Likewise, a gender other than "男", including a missing one, selects "女";
                    // fields set before an exception stay set, since the catch below ignores it.
                    if("男".equals(sex)){
                        labelsView_sex.setSelects(new int[]{0});
                    }else {
                        labelsView_sex.setSelects(new int[]{1});
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * The ok text calls this with the form's current values each time it is tapped.
     */
    public interface WriteInfoListener{
        void saveInfo(String code, String name, String age, String sex, String allergy, String describe, String phone);
    }
}
