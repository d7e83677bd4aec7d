/*
 * Robolectric tests of prescription review and signing. open loads a prescription by id with the
 * given isCheck flag, waits for its rows and opens the confirmation popup. press clicks buttons
 * inside that popup, and face builds the result a face check returns. The first test checks that
 * refusing needs a reason and that passing is blocked once a reason is chosen. It then refuses
 * through the face check and checks the stored status and cause. The second test signs in as
 * doctor "2", returns a face for uid "1", and checks that nothing is signed.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.face.FaceSignCheckActivity;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.labels.LabelsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PrescriptionSignActivityTest extends BackendTest {
    /** The prescription, loaded, with its confirmation popup open. */
    private static PrescriptionSignActivity open(String id, boolean isCheck) {
        Intent intent = new Intent().putExtra("id", id).putExtra("isCheck", isCheck);
        PrescriptionSignActivity sign = Robolectric.buildActivity(PrescriptionSignActivity.class, intent).setup().get();
        // The popup button is clicked only after the prescription's rows have arrived.
        Wait.until(() -> sign.adapter.getItemCount() > 0);
        sign.findViewById(R.id.ll_sign_ok).performClick();
        return sign;
    }

    private static void press(PrescriptionSignActivity sign, int button) {
        // The buttons live in the popup's own view, not in the activity layout, so they are found
        // through getContentView.
        sign.dialogPopupWindow.getContentView().findViewById(button).performClick();
    }

    private static Intent face(String uid) {
        return new Intent().putExtra("login_success", true).putExtra("uid", uid);
    }

    @Test
    public void aRefusalNeedsAReasonAndAPassNone() {
        signIn("1");
        PrescriptionSignActivity sign = open("102", true);
        // Refusing with no reason chosen shows a toast and starts nothing.
        press(sign, R.id.tv_cancel);
        assertEquals("请填写拒绝原因！", ShadowToast.getTextOfLatestToast());
        LabelsView reasons = sign.dialogPopupWindow.getContentView().findViewById(R.id.labelsView_reason);
        reasons.getChildAt(1).performClick();
        // Passing after a reason has been chosen is blocked with a toast, and Rows.started
        // confirms no face check was launched.
        press(sign, R.id.tv_ok);
        assertEquals("你已填写拒绝原因，处方不应该通过审核，请拒绝！", ShadowToast.getTextOfLatestToast());
        assertNull(Rows.started(sign));

        // Refusing with a reason launches FaceSignCheckActivity. Once the face for uid "1" matches
        // the signed-in doctor, record 102 gets verifyTag "3" and the chosen reason as
        // refuseCause.
        press(sign, R.id.tv_cancel);
        Intent check = Rows.started(sign);
        assertEquals(FaceSignCheckActivity.class.getName(), check.getComponent().getClassName());
        shadowOf(sign).receiveResult(check, Activity.RESULT_OK, face("1"));
        Wait.until(sign::isFinishing);
        JSONObject recipel = server.find("recipels", "id", "102");
        assertEquals("3", recipel.getString("verifyTag"));
        assertEquals("重复给药", recipel.getString("refuseCause"));
    }

    @Test
    public void aFaceThatIsNotTheDoctorsSignsNothing() {
        // Doctor "2" is signed in but the face check reports uid "1", so the result is rejected
        // with a toast.
        signIn("2");
        PrescriptionSignActivity sign = open("115", false);
        press(sign, R.id.tv_ok);
        shadowOf(sign).receiveResult(Rows.started(sign), Activity.RESULT_OK, face("1"));
        assertEquals("识别结果和当前登录用户不是同一个人", ShadowToast.getTextOfLatestToast());
        // The wait lets queued work run, so the isFinishing check and the unchanged empty signUser
        // reflect the state after the mismatch is handled.
        Wait.until(() -> true);
        assertFalse(sign.isFinishing());
        assertEquals("", server.find("recipels", "id", "115").getString("signUser"));
    }
}
