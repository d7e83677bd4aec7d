/*
 * Tests the chat card that a custom prescription message turns into.
 * TUIChatService.showCustomMessage builds a message holder from the JSON inside a plain
 * LinearLayout. Tapping the content frame fires an implicit intent with the action
 * "action_sign_pres". The package manager resolves it to PrescriptionSignActivity, which the test
 * then builds with the same extras to check the review flag and the loaded patient.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.activity.PrescriptionSignActivity;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CustomPresMessageHolderTest extends BackendTest {
    @Before
    public void setUp() {
        // The review screen loads prescription 101 for a signed-in doctor, so every test starts as
        // doctor 1.
        signIn("1");
    }

    @Test
    public void aReceivedPrescriptionMessageShowsItsCardAndATapOpensTheReview() {
        LinearLayout chat = new LinearLayout(RuntimeEnvironment.getApplication());
        // presId selects the prescription that the tap later opens; name is the title on the card.
        MessageContentHolder message = TUIChatService.showCustomMessage(chat,
                "{\"presId\":\"101\",\"name\":\"处方单\",\"description\":\"陈静 病毒性感冒\",\"imageUrl\":\"\"}");
        assertEquals("处方单", message.itemView.<TextView>findViewById(R.id.name).getText().toString());
        // The content frame, not the whole item view, carries the click that opens the review.
        message.msgContentFrame.performClick();
        Intent fired = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("action_sign_pres", fired.getAction());
        // Resolution goes through the manifest's intent filters, showing that the app declares
        // which screen handles the action.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(fired, 0);
        assertEquals(PrescriptionSignActivity.class.getName(), target.activityInfo.name);
        PrescriptionSignActivity review = Robolectric.buildActivity(PrescriptionSignActivity.class,
                new Intent(fired).setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
        assertTrue(review.getIntent().getBooleanExtra("isCheck", false));
        // The patient's name appears only once prescription 101's details have loaded from the
        // backend.
        Wait.until(() -> review.<TextView>findViewById(R.id.tv_name).getText().toString().contains("陈静"));
    }
}
