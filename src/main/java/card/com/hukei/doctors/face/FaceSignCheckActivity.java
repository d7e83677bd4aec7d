package card.com.hukei.doctors.face;

import android.os.Bundle;

/**
 * The face check before a prescription is signed or reviewed: the face sign-in's detection and identification,
 * returning RESULT_OK with "login_success" and the "uid" of the doctor whose face it is.
 */
public class FaceSignCheckActivity extends FaceCustomerLoginActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("刷脸验证");
        super.initView(savedInstanceState);
    }
}
