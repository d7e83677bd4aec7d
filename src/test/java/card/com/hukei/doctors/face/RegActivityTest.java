/*
 * Registers a face on RegActivity and then shows that FaceCustomerLoginActivity finds the same
 * user with it. Both screens show the licence refusal instead of detecting faces. The test
 * therefore feeds the same decoded PNG straight into each screen's onFaceDetected. It checks the
 * saved "faces" row and the uid that the login screen returns as its result.
 */
package card.com.hukei.doctors.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;

import backend.BackendServer;
import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics makes BitmapFactory decode real pixels from the PNG instead of returning an
 * empty shadow bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegActivityTest extends BackendTest {
    /** A registered face is the one that face login then finds. */
    @Test
    public void aRegisteredFaceIsTheOneThatFaceLoginThenFinds() {
        signIn("2");
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // The refusal text shows that detection itself never runs, which is why onFaceDetected is
        // called directly.
        assertEquals("人脸识别未授权，无法检测人脸", reg.tv_tips.getText().toString());
        // Behind the licence refusal: the screen is handed the face that detection would find.
        reg.onFaceDetected(BitmapFactory.decodeStream(BackendServer.class.getResourceAsStream("files/avatar-2.png")));
        // Registration posts to the backend asynchronously, and the screen finishes only after it
        // answers.
        Wait.until(reg::isFinishing);
        assertEquals("人脸注册成功", ShadowToast.getTextOfLatestToast());
        // The row is keyed by user_id "2", and its user_info holds the signed-in doctor's name.
        assertEquals("李华", server.find("faces", "user_id", "2").getString("user_info"));

        // No sign-in is needed here, because the login screen only has to match the face against
        // stored registrations.
        FaceCustomerLoginActivity login = Robolectric.buildActivity(FaceCustomerLoginActivity.class).setup().get();
        login.onFaceDetected(BitmapFactory.decodeStream(BackendServer.class.getResourceAsStream("files/avatar-2.png")));
        Wait.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The uid comes from the match, so "2" shows that lookup found the face registered above.
        assertEquals("2", shadowOf(login).getResultIntent().getStringExtra("uid"));
    }
}
