/*
 * Fetches a check report, identified by the "checkCode" intent extra, from "check/pdfReport". The
 * report arrives as a Base64 string, which is decoded into check_report.pdf in the cache directory
 * and shown in the PDFView. The file is deleted before each write and again when the activity is
 * destroyed. The static instance field points at the most recently initialised activity.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.FileOutputStream;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckReportActivity extends BaseActivity {
    private static final String TAG = CheckReportActivity.class.getSimpleName();
    @BindView(R.id.pdfview)
    PDFView pdfView;


    /**
     * Cache file name shared by the write in getReportData and the delete in onDestroy.
     */
    private final String CHECK_REPORT_FILE="check_report.pdf";

    /**
     * Set to the latest instance in initView and cleared when that instance is destroyed.
     */
    public static CheckReportActivity instance = null;

    /**
     * Report code from the intent, sent as "code" in the request body; it is null when the extra
     * is missing.
     */
    private String checkCode;


    @OnClick(R.id.btn_return)
    public void back(){
        this.finish();
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_check_report;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception from super.onCreate is logged and swallowed rather than ending the
        // activity.
        try {
            super.onCreate(savedInstanceState);
        }catch (Exception e){
            Log.i(TAG,e.toString());
        }

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        checkCode = getIntent().getStringExtra("checkCode");
        Log.i(TAG, "checkCode:"+checkCode);
        getReportData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        // The field is cleared only while it still refers to this activity, so destroying an older
        // instance does not unregister a newer one.
        if (instance == this) instance = null;
        try {
            // The decoded report is deleted so that it does not remain in the cache after the
            // screen closes.
            File file = new File(getCacheDir(), CHECK_REPORT_FILE);
            if (file.exists()) {
                file.delete();
            }
        }catch (Exception e){
            Log.i(TAG,e.toString());
        }
        super.onDestroy();
    }
    /**
     * 获取检查报告数据
     */

    public void getReportData(){

        lodingDialog.show();
        RequestParams params=ParamUtil.generateRequestParams(ApiConstants.hostUrl+ "check/pdfReport", this);

        JSONObject map=new JSONObject();
        map.put("code", checkCode );
        // The body is the JSON {"code": checkCode} sent in the form field "data"; encryptParams
        // runs afterwards and its return value replaces params.
        params.addBodyParameter("data", map.toString(),"application/json");
        params = ParamUtil.encryptParams(params);
        x.http().post(params,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Log.i(TAG,result);

                        JSONObject data= JSON.parseObject(result);
                        if(ApiConstants.tokenFailCode.equals(data.getString("code"))){
                            loginFun(0);
                        }
                        if(data.getBoolean("result")){
                            String base64 = data.getString("data");
                            try {
                                File file = new File(getCacheDir(), CHECK_REPORT_FILE);
                                // The old file is removed first because the stream below opens in
                                // append mode; without this, a second report would be added after
                                // the first.
                                if (file.exists()) {
                                    file.delete();
                                }
                                try (FileOutputStream os = new FileOutputStream(file, true)) {
                                    // An invalid Base64 string makes decode throw
                                    // IllegalArgumentException, which the catch below turns into a
                                    // failure toast.
                                    os.write(Base64.decode(base64, Base64.DEFAULT));
                                    os.flush();
                                }
                                pdfView.fromFile(file)
                                        .defaultPage(1)
                                        .load();
                            }catch (Exception e){
                                Log.i(TAG,e.toString());
                                ToastUtils.showLongToast("获取报告失败！");
                            }
                        }else{
                            ToastUtils.showShortToast(data.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showLongToast("获取报告失败！");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        // The dialog is dismissed both here and in onFinished.
                        lodingDialog.dismiss();
                    }

                    @Override
                    public void onFinished() {
                        lodingDialog.dismiss();
                    }
                });
    }
}
