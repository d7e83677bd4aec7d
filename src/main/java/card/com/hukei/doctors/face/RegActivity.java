package card.com.hukei.doctors.face;

import android.os.Bundle;

import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.face.exception.FaceError;
import card.com.hukei.doctors.face.model.RegResult;
import card.com.hukei.doctors.face.utils.OnResultListener;
import card.com.hukei.doctors.utils.ToastUtils;
import card.com.hukei.doctors.utils.UserTools;

import java.io.File;

/**
 * Face registration: the face the SDK finds is registered in the face cloud under the signed-in doctor's id, the
 * id that face sign-in and the face checks return.
 */
public class RegActivity extends FaceCustomerLoginActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("人脸认证");
        super.initView(savedInstanceState);
    }

    @Override
    protected void onFace(File face) {
        User user = UserTools.getUser(this);
        APIService.getInstance().reg(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                lodingDialog.dismiss();
                tv_tips.setText("人脸注册成功");
                ToastUtils.showLongToast("人脸注册成功");
                finish();
            }

            @Override
            public void onError(FaceError error) {
                lodingDialog.dismiss();
                refused("注册失败：" + error.getErrorMessage());
            }
        }, face, user.getId(), user.getName());
    }
}
