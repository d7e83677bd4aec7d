/*
 * Tests sign-in in several ways. Account login stores the user, token and phone and signs in to
 * the IM service, while empty or wrong credentials are refused. Face login runs
 * FaceCustomerLoginActivity and hands its result back to the login screen. A token the backend no
 * longer knows sends another screen to LoginActivity. NATIVE graphics mode lets BitmapFactory
 * decode the test face images. The private signIn(account, password) sits beside the inherited
 * signIn(id) used in the last test.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import backend.BackendServer;
import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.face.FaceCustomerLoginActivity;
import card.com.hukei.doctors.utils.StorageTools;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest extends BackendTest {
    /**
     * Builds a fresh LoginActivity, types both fields and presses login; callers do their own
     * waiting.
     */
    private LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.edt_phone.setText(account);
        login.edt_pwd.setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void accountLoginStoresTheDoctorAndSignsInToIm() {
        LoginActivity login = signIn("13800000001", "123456");
        Wait.until(login::isFinishing);
        assertEquals("1", UserTools.getUser(login).getId());
        // The IM login user is the doctor id prefixed with doctor_, here doctor_1.
        assertEquals("doctor_1", TUILogin.getLoginUser());
        assertEquals("13800000001", StorageTools.getLoginPhoneStorage(login));
        assertEquals(server.find("doctors", "id", "1").getString("token"), TokenTools.getToken(login));
        // A new login screen comes up with the stored phone already filled in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", again.edt_phone.getText().toString());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // A password of a single space is treated as empty.
        LoginActivity login = signIn("13800000001", " ");
        assertEquals("账号和密码不能为空！", ShadowToast.getTextOfLatestToast());
        login = signIn("13800000001", "654321");
        Wait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No user is stored after a refused login.
        assertNull(UserTools.getUser(login));
    }

    @Test
    public void faceLoginSignsInTheDoctorWhoseFaceMatches() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.ll_faceLogin).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FaceCustomerLoginActivity.class.getName(), started.getComponent().getClassName());
        FaceCustomerLoginActivity face = Robolectric.buildActivity(FaceCustomerLoginActivity.class, started).setup().get();
        assertEquals("人脸识别未授权，无法检测人脸", face.<android.widget.TextView>findViewById(R.id.tv_tips).getText().toString());
        // Behind the licence refusal: the screen is handed the face that detection would find.
        face.onFaceDetected(BitmapFactory.decodeStream(face("face-1.png")));
        Wait.until(face::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        Intent result = shadowOf(face).getResultIntent();
        assertTrue(result.getBooleanExtra("login_success", false));
        // The face screen's result is passed back to the login screen for the request it started,
        // and the login screen then finishes with user 1 stored.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, result);
        Wait.until(login::isFinishing);
        assertEquals("1", UserTools.getUser(login).getId());
    }

    @Test
    public void aFaceThatMatchesNoDoctorIsRefused() throws Exception {
        FaceCustomerLoginActivity face = Robolectric.buildActivity(FaceCustomerLoginActivity.class).setup().get();
        // avatar-2.png matches no doctor, so the screen shows the refusal toast and stays open.
        face.onFaceDetected(BitmapFactory.decodeStream(face("avatar-2.png")));
        Wait.until(() -> "未找到匹配的人脸".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(face.isFinishing());
    }

    @Test
    public void aTokenTheBackendDoesNotKnowLeadsToLogin() {
        signIn("1");
        // With the token removed from doctor 1 on the server, the stored token is unknown there,
        // so the password update must lead to LoginActivity.
        server.find("doctors", "id", "1").remove("token");
        UpDatePwdActivity update = Robolectric.buildActivity(UpDatePwdActivity.class).setup().get();
        update.edt_old_pwd.setText("123456");
        update.edt_pwd.setText("abcdef");
        update.edt_re_pwd.setText("abcdef");
        update.findViewById(R.id.btn_update).performClick();
        Wait.until(() -> {
            // Each getNextStartedActivity call takes one intent off the queue, so a non-login
            // intent is passed over on the next poll.
            Intent next = shadowOf(update).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    private static InputStream face(String name) {
        // Loads a test image from files/ beside BackendServer on the classpath;
        // getResourceAsStream gives null for a missing name.
        return BackendServer.class.getResourceAsStream("files/" + name);
    }
}
