/*
 * Tests the incoming video-call screen. setUp signs doctor 1 in to the backend and to TUILogin.
 * ring then sends a signaling invitation carrying a customer's details from "store_E001" to
 * "doctor_1", waits for the app to start a screen in response, and builds StartCallActivity from
 * that exact intent. The tests then accept, decline, let the call time out, or watch the ringtone
 * player. Each outcome is checked against the backend's "interrogations" table or the activity's
 * finishing state.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

public class StartCallActivityTest extends BackendTest {
    @Before
    public void setUp() {
        // Signs in before the IM login so the accept path has a doctor whose code, D0001, ends up
        // in the saved record.
        signIn("1");
        // Both callbacks are empty, so setUp goes on whether the IM login succeeds or fails.
        TUILogin.login(RuntimeEnvironment.getApplication(), 0, "doctor_1", "sig", new TUICallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /** A store's invitation through IM, and the call screen it opens. */
    private StartCallActivity ring(String recipelId) {
        // Each field here is read by the app from the invitation's JSON text; recipelId is the
        // only one the tests vary.
        JSONObject data = new JSONObject();
        data.put("employeeName", "王店员");
        data.put("name", "宋雨");
        data.put("code", "110101199003070029");
        data.put("gender", "女");
        data.put("allergy", "无");
        data.put("age", "36");
        data.put("describe", "头痛两天");
        data.put("phone", "13900001111");
        data.put("employeeCode", "E001");
        data.put("storeCode", "S001");
        data.put("recipelId", recipelId);
        V2TIMManager.getSignalingManager().invite("store_E001", "doctor_1", data.toJSONString());
        // peek does not consume the intent, so the getNextStartedActivity call below still returns
        // the same one.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("store_E001", intent.getStringExtra("call_user_id"));
        // Building from the app's own intent keeps every extra the app put on it, not just
        // call_user_id.
        return Robolectric.buildActivity(StartCallActivity.class, intent).setup().get();
    }

    @Test
    public void anInvitationRingsAndAcceptingSavesTheConsultation() {
        // A null recipelId is the case where accepting has to create a new consultation record.
        StartCallActivity call = ring(null);
        // The prompt is built from the invitation's employeeName.
        assertEquals("王店员正在请求视频问诊！", call.tv_call_info.getText().toString());
        call.findViewById(R.id.img_call_ok).performClick();
        Wait.until(call::isFinishing);
        // Row 0 only exists once the accept path has posted the consultation.
        JSONObject saved = server.table("interrogations").getJSONObject(0);
        assertEquals("宋雨", saved.getJSONObject("customer").getString("name"));
        assertEquals("D0001", saved.getString("doctorCode"));
    }

    @Test
    public void declineOrAnAcceptWithAPrescriptionOnlyCloses() {
        // Taken before either ring, so the final assert shows that neither path wrote a row.
        int consultations = server.table("interrogations").size();
        StartCallActivity declined = ring(null);
        declined.findViewById(R.id.img_call_cancle).performClick();
        assertTrue(declined.isFinishing());
        // Accepting with recipelId "101" takes the branch that closes the screen without saving.
        StartCallActivity accepted = ring("101");
        accepted.findViewById(R.id.img_call_ok).performClick();
        assertTrue(accepted.isFinishing());
        Wait.until(() -> true);
        assertEquals(consultations, server.table("interrogations").size());
    }

    @Test
    public void theCallTimesOutAndCloses() throws Exception {
        StartCallActivity call = ring(null);
        // The field is private, so reflection is needed to set it.
        Field times = StartCallActivity.class.getDeclaredField("times");
        times.setAccessible(true);
        // Jumps the private times counter to 2, so the wait below only has to cover the tail of
        // the ring rather than the whole ring period.
        times.setInt(call, 2);
        Wait.until(call::isFinishing);
    }

    @Test
    public void eachRingReleasesThePlayerOfTheOneBefore() {
        StartCallActivity call = ring(null);
        // The first player is created asynchronously after the screen opens, so it can still be
        // null here.
        Wait.until(() -> call.player != null);
        MediaPlayer first = call.player;
        Wait.until(() -> call.player != first);
        // END is the state a MediaPlayer reaches once release() is called, so the old player was
        // released when the new one replaced it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
