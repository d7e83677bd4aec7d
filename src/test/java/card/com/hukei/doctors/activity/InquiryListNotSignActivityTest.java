/*
 * Follows the list of unsigned prescriptions. A row's video button opens the player with the
 * prescription id, and its sign button opens PrescriptionSignActivity, where a face-check result
 * completes the signature on the backend. The controller is kept so the list can be paused and
 * resumed, which reloads it. The second test adds rows so that a load-more is needed, and checks
 * that one still reaches every row after loadMoreFails.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InquiryListNotSignActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    @Test
    public void theListOpensTheVideoAndTheSigning() {
        ActivityController<InquiryListNotSignActivity> controller = Robolectric.buildActivity(InquiryListNotSignActivity.class).setup();
        InquiryListNotSignActivity list = controller.get();
        Wait.until(() -> list.adapter.getItemCount() == 2);
        // Rows.tap clicks a view inside a row, and Rows.started gives the intent that click
        // launched; row 1 holds prescription 114 and row 0 holds 113.
        Rows.tap(list.recyclerView, 1, R.id.tv_video);
        Intent video = Rows.started(list);
        assertEquals(JCVideoPlayerCusActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("114", video.getStringExtra("recipelId"));

        Rows.tap(list.recyclerView, 0, R.id.tv_sign);
        Intent signing = Rows.started(list);
        assertEquals("113", signing.getStringExtra("id"));
        assertFalse(signing.getBooleanExtra("isCheck", false));
        PrescriptionSignActivity sign = Robolectric.buildActivity(PrescriptionSignActivity.class, signing).setup().get();
        Wait.until(() -> sign.adapter.getItemCount() == 1);
        // With isCheck false the screen is titled 处方签名.
        assertEquals("处方签名", sign.title.getText().toString());
        sign.findViewById(R.id.ll_sign_ok).performClick();
        // The popup's tv_ok button starts the face check, and its intent is answered below with
        // login_success true and uid 1.
        sign.dialogPopupWindow.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent face = Rows.started(sign);
        shadowOf(sign).receiveResult(face, Activity.RESULT_OK, new Intent().putExtra("login_success", true).putExtra("uid", "1"));
        Wait.until(sign::isFinishing);
        // A completed signature returns RESULT_OK and stores 张明 as signUser and 人脸 as signMode on
        // prescription 113.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals("张明", server.find("recipels", "id", "113").getString("signUser"));
        assertEquals("人脸", server.find("recipels", "id", "113").getString("signMode"));

        // Back on the list, it reloads: the signed one has left it.
        controller.pause().resume();
        Wait.until(() -> list.adapter.getItemCount() == 1);
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARowWithoutCustomerSignsItself() throws Exception {
        // Prescription 113 loses its customer. Nine clones of 114, changed only in id from 200 to
        // 208, bring the unsigned rows from 2 to 11.
        server.find("recipels", "id", "113").remove("customer");
        for (int i = 0; i < 9; i++) {
            server.table("recipels").add(((JSONObject) server.find("recipels", "id", "114").clone()).fluentPut("id", "20" + i));
        }
        InquiryListNotSignActivity list = Robolectric.buildActivity(InquiryListNotSignActivity.class).setup().get();
        // Page 1 comes twice: from the first refresh and from onResume.
        FinanceListActivityTest.answered(InquiryListNotSignActivity.tag, 2);
        // After loadMoreFails, the next autoLoadMore must still bring all 11 rows.
        loadMoreFails(list.refreshLayout);
        list.refreshLayout.autoLoadMore();
        Wait.until(() -> list.adapter.getItemCount() == 11);
        Rows.tap(list.recyclerView, 0, R.id.tv_sign);
        // Row 0 is 113, which still opens signing with its own id although it has no customer.
        assertEquals("113", Rows.started(list).getStringExtra("id"));
    }
}
