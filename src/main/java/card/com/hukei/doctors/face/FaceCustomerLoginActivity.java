package card.com.hukei.doctors.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.activity.BaseActivity;
import card.com.hukei.doctors.face.exception.FaceError;
import card.com.hukei.doctors.face.model.RegResult;
import card.com.hukei.doctors.face.utils.OnResultListener;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.FaceSDKManager;
import com.baidu.idl.facesdk.FaceTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Face sign-in: the face SDK looks for a face in the camera's frame, the face cloud finds whose registered face it
 * is, and the screen returns RESULT_OK with "login_success" and that doctor's "uid".
 */
public class FaceCustomerLoginActivity extends BaseActivity {
    public static final String tag = "FaceLogin:";
    /** The lowest score at which a face is taken for a registered one. */
    private static final double MATCH_SCORE = 80;
    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_face_detect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        detect(new int[FRAME_WIDTH * FRAME_HEIGHT]);
    }

    /** Hands a camera frame to the face SDK; a frame with a face goes on to onFaceDetected. */
    protected void detect(int[] frame) {
        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(this);
        FaceTracker.ErrCode code = tracker.prepare_max_face_detect(frame, FRAME_HEIGHT, FRAME_WIDTH,
                FaceTracker.ImageType.RGBA, FaceTracker.ActionType.RECOGNIZE);
        if (code == FaceTracker.ErrCode.OK) {
            onFaceDetected(Bitmap.createBitmap(frame, FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888));
        } else if (code == FaceTracker.ErrCode.LICENSE_NOT_INIT) {
            tv_tips.setText("人脸识别未授权，无法检测人脸");
        } else {
            tv_tips.setText("未检测到人脸，请正对摄像头");
        }
    }

    /** The face the SDK found: saved as a JPEG and handed to onFace. */
    public void onFaceDetected(Bitmap face) {
        File file = new File(getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.i(tag, e.toString());
            return;
        }
        tv_tips.setText("正在识别...");
        lodingDialog.show();
        onFace(file);
    }

    /** Finds whose face it is; the best match with a score above MATCH_SCORE signs in. */
    protected void onFace(File face) {
        APIService.getInstance().identify(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                lodingDialog.dismiss();
                JSONArray users = JSONObject.parseObject(result.getJsonRes()).getJSONObject("result").getJSONArray("user_list");
                JSONObject best = users.getJSONObject(0);
                if (best.getDoubleValue("score") > MATCH_SCORE) {
                    Intent intent = new Intent();
                    intent.putExtra("login_success", true);
                    intent.putExtra("uid", best.getString("user_id"));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    refused("未找到匹配的人脸");
                }
            }

            @Override
            public void onError(FaceError error) {
                lodingDialog.dismiss();
                refused("识别失败：" + error.getErrorMessage());
            }
        }, face);
    }

    protected void refused(String message) {
        tv_tips.setText(message);
        ToastUtils.showShortToast(message);
    }
}
