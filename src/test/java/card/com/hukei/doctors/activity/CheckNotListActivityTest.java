/*
 * Runs the prescription review queue against the in-process backend, signed in as seed doctor 1,
 * whose code on grabbed prescriptions is D0001. The tests cover four paths: a grab opens the
 * review, the face-signed pass removes the row, a grab the server refuses opens nothing, and
 * paging carries on after a failed load. Tests that go through open switch off the screen's
 * refresh timer so the row counts stay fixed. Because ApiConstants is static, tearDown switches
 * the timer back on for the next test.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;
import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.face.FaceSignCheckActivity;

import com.alibaba.fastjson.JSONObject;
import java.time.Duration;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes BitmapFactory decode real pixels, which the face step in the grab
 * test needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckNotListActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    @After
    public void tearDown() {
        // isTaskRefresh is static and outlives each test, so it is reset here; otherwise a test
        // that relies on the timer would inherit false from open.
        ApiConstants.isTaskRefresh = true;
    }

    /** The list without its timer, which would reload it at any time. */
    private static CheckNotListActivity open() {
        // Set before the activity is built, so its whole lifecycle sees the timer switched off.
        ApiConstants.isTaskRefresh = false;
        CheckNotListActivity list = Robolectric.buildActivity(CheckNotListActivity.class).setup().get();
        Wait.until(() -> list.adapter.getItemCount() == 10);
        return list;
    }

    @Test
    public void theListRefreshesByItselfPagesAndPlaysAVideo() {
        // Only created, so the lifecycle is stepped by hand: the list's first load and the timer's
        // drop are checked before start and resume.
        ActivityController<CheckNotListActivity> controller = Robolectric.buildActivity(CheckNotListActivity.class).create();
        CheckNotListActivity list = controller.get();
        Wait.until(() -> list.adapter.getItemCount() == 10);
        // Another reviewer takes 101; the timer's first run, a second after the start, drops it. Its refresh comes
        // after a delay: the looper's clock is moved on.
        server.find("recipels", "id", "101").put("receptPharmacistCode", "D0002");
        Wait.until(() -> {
            // Each round moves the clock on by 20 ms; about fifty rounds reach the timer's first
            // run at one second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "102".equals(list.adapter.getItem(0).getString("id"));
        });
        controller.start().resume().visible();
        // Waits until no load is in flight; otherwise the load-more below could be ignored.
        Wait.until(() -> list.refreshLayout.getState() == RefreshState.None);
        list.refreshLayout.autoLoadMore();
        Wait.until(() -> list.adapter.getItemCount() == 11);
        // Row 0 is now 102, so the video screen must carry that id.
        Rows.tap(list.recyclerView, 0, R.id.tv_video);
        Intent video = Rows.started(list);
        assertEquals(JCVideoPlayerCusActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("102", video.getStringExtra("recipelId"));
    }

    @Test
    public void aGrabOpensTheReviewAndThePassedPrescriptionLeavesTheList() {
        CheckNotListActivity list = open();
        // Tapping the row's root grabs the prescription: the server records D0001 as its reviewer,
        // and the review screen opens with request code 0.
        Rows.tap(list.recyclerView, 0, R.id.ll_root);
        Wait.until(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult review = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(0, review.requestCode);
        assertEquals("101", review.intent.getStringExtra("id"));
        assertTrue(review.intent.getBooleanExtra("isCheck", false));
        assertEquals("D0001", server.find("recipels", "id", "101").getString("receptPharmacistCode"));

        // Robolectric does not launch started activities, so each next screen is built by hand
        // from the intent that was captured.
        PrescriptionSignActivity sign = Robolectric.buildActivity(PrescriptionSignActivity.class, review.intent).setup().get();
        Wait.until(() -> sign.adapter.getItemCount() == 1);
        assertEquals("处方审核", sign.title.getText().toString());
        assertTrue(sign.adapter.getItem(0).getJSONObject("drug").getString("name").startsWith("布洛芬"));
        // Position 1 is the second of two images, so the viewer opens on 2/2.
        Rows.tap(sign.recyclerView_imgs, 1, R.id.img);
        ImagesViewActivity images = Robolectric.buildActivity(ImagesViewActivity.class, Rows.started(sign)).setup().get();
        assertEquals("2/2", images.tv_page.getText().toString());
        images.imageBrowseViewPager.setCurrentItem(0);
        assertEquals("1/2", images.tv_page.getText().toString());

        sign.findViewById(R.id.ll_sign_ok).performClick();
        // Confirming in the popup starts the face check.
        sign.dialogPopupWindow.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent faceCheck = Rows.started(sign);
        FaceSignCheckActivity face = Robolectric.buildActivity(FaceSignCheckActivity.class, faceCheck).setup().get();
        assertEquals("人脸识别未授权，无法检测人脸", face.<TextView>findViewById(R.id.tv_tips).getText().toString());
        // Behind the licence refusal: the face that detection would find.
        face.onFaceDetected(BitmapFactory.decodeStream(BackendServer.class.getResourceAsStream("files/face-1.png")));
        Wait.until(face::isFinishing);
        // Hands the face result back by hand so the review screen completes the sign. The server
        // then marks 101 with verifyTag 2, the signer's name and D0001.
        shadowOf(sign).receiveResult(faceCheck, Activity.RESULT_OK, shadowOf(face).getResultIntent());
        Wait.until(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        JSONObject recipel = server.find("recipels", "id", "101");
        assertEquals("2", recipel.getString("verifyTag"));
        assertEquals("张明", recipel.getString("verifyUser"));
        assertEquals("D0001", recipel.getString("verifyDoctorCode"));

        // Passing the review's OK result to the list leads it to drop 101, which leaves 102 first.
        shadowOf(list).receiveResult(review.intent, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        Wait.until(() -> "102".equals(list.adapter.getItem(0).getString("id")));
    }

    @Test
    public void aSecondGrabIsRefused() {
        CheckNotListActivity list = open();
        // Another doctor takes 101 on the server after the list has shown it, so the grab tap is
        // refused.
        server.find("recipels", "id", "101").put("receptPharmacistCode", "D0002");
        Rows.tap(list.recyclerView, 0, R.id.tv_pick_up);
        Wait.until(() -> "该处方已被抢单".equals(ShadowToast.getTextOfLatestToast()));
        // No review screen opens, and the server keeps the other doctor as the reviewer.
        assertNull(shadowOf(list).getNextStartedActivityForResult());
        assertEquals("D0002", server.find("recipels", "id", "101").getString("receptPharmacistCode"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndARowWithoutFlagsIsGrabbed() throws Exception {
        // Removing chsFlag before the list loads checks that a row without that field still shows
        // and can be grabbed.
        server.find("recipels", "id", "101").remove("chsFlag");
        CheckNotListActivity list = open();
        // Lets the opening refresh settle so that the load-more inside loadMoreFails is not
        // ignored.
        Wait.until(() -> list.refreshLayout.getState() == RefreshState.None);
        loadMoreFails(list.refreshLayout);
        list.refreshLayout.autoLoadMore();
        // The retried page 2 takes the list from 10 rows to 12.
        Wait.until(() -> list.adapter.getItemCount() == 12);
        Rows.tap(list.recyclerView, 0, R.id.ll_root);
        Wait.until(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        assertEquals("101", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("id"));
    }
}
