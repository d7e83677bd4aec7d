/*
 * Drives HomeFragment inside a real MainActivity, with the backend answering its requests. home()
 * builds the activity, keeps it in main and finds the fragment by the tag "home". tap() clicks a
 * view and reports which screen the activity started, using that stored main, so home() must run
 * first. The first test covers a signed-in doctor's counts, greeting, date, adverts and the
 * service switch with its face check. The second test shows that without a doctor the taps lead to
 * sign-in or to certification.
 */
package card.com.hukei.doctors.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.activity.MainActivity;
import card.com.hukei.doctors.face.FaceSignCheckActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFragmentTest extends BackendTest {
    private MainActivity main;

    /**
     * Has to run before tap(), which reads the main field it sets.
     */
    private HomeFragment home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    /** Taps the view; the short class name of the screen it opened, or null. */
    private String tap(View view) {
        view.performClick();
        Wait.until(() -> true);
        // Rows.started gives the next intent that main started, or null if the click started
        // nothing.
        Intent next = Rows.started(main);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void homeShowsTheDoctorsDayAndItsTapsOpenTheirScreens() {
        signIn("1");
        HomeFragment home = home();
        // The counts arrive asynchronously, so the test waits for the first one before reading all
        // four.
        Wait.until(() -> "7".equals(home.tv_no_check.getText().toString()));
        // Doctor 1's pending counts from the backend, joined as "5 1 1" so one assert covers the
        // three views.
        assertEquals("5 1 1", home.tv_no_check_1.getText() + " " + home.tv_no_sign.getText() + " " + home.tv_no_sign_1.getText());
        // The regex accepts either greeting, so the test passes whether it runs in the morning or
        // afternoon.
        assertTrue(home.title.getText().toString().matches("[上下]午好，张医生"));
        // Only the date and the weekday prefix are compared, because the weekday name follows
        // them.
        assertTrue(home.home_time.getText().toString().startsWith(new SimpleDateFormat("yyyy年MM月dd日  星期").format(new Date())));
        assertTrue(home.tv_all_info.getText().toString().contains("今日起处方审核服务时间调整"));
        // The avatar loads asynchronously, and tapping before it is set could test a view with no
        // image.
        Wait.until(() -> home.img_header.getDrawable() != null);
        // With a doctor signed in, tapping the avatar opens no screen.
        assertNull(tap(home.img_header));
        assertEquals(".activity.CheckNotListActivity", tap(home.ll_check));
        assertEquals(".activity.InquiryListNotSignActivity", tap(home.ll_sign));
        assertEquals(".activity.HealthyListActivity", tap(main.findViewById(R.id.tv_healthy)));

        // The roller wraps a ViewPager as its first child, and the advert pages live inside that
        // pager.
        ViewPager adverts = (ViewPager) home.rollViewpager.getChildAt(0);
        Wait.until(() -> adverts.getChildCount() > 0);
        adverts.getChildAt(0).performClick();
        Intent article = Rows.started(main);
        assertEquals(".activity.HealthyDetailActivity", article.getComponent().getShortClassName());
        // The first advert's article id, passed so the detail screen can load it.
        assertEquals("N01", article.getStringExtra("id"));

        // the service switch goes through the face check, which stops at the licence refusal
        Wait.until(() -> "开启服务".equals(home.tv_intelligence.getText().toString()));
        home.tv_intelligence.performClick();
        Intent face = Rows.started(main);
        // Built from the fragment's own intent, so the check screen gets whatever extras the
        // switch set.
        FaceSignCheckActivity check = Robolectric.buildActivity(FaceSignCheckActivity.class, face).setup().get();
        assertEquals("人脸识别未授权，无法检测人脸", check.<TextView>findViewById(R.id.tv_tips).getText().toString());
        // behind it: another doctor's face is refused, the doctor's own switches the service on
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("login_success", true).putExtra("uid", "2"));
        assertEquals("识别结果和当前登录用户不是同一个人", ShadowToast.getTextOfLatestToast());
        // receiveResult passes through main, which delivers the result to the fragment just as the
        // face screen's real result would arrive.
        shadowOf(main).receiveResult(face, Activity.RESULT_OK, new Intent().putExtra("login_success", true).putExtra("uid", "1"));
        Wait.until(() -> "关闭服务".equals(home.tv_intelligence.getText().toString()));
        assertEquals("正在服务中...", home.tv_intelligence_tips.getText().toString());
        // The switch updates the backend's doctor row as well as the label.
        assertTrue(server.find("doctors", "id", "1").getBooleanValue("online"));
    }

    @Test
    public void withoutADoctorTheTapsLeadToSignInOrCertification() {
        // No signIn here, so the fragment runs with no doctor.
        HomeFragment home = home();
        Wait.until(() -> "7".equals(home.tv_no_check.getText().toString()));
        // The greeting then ends right after the comma, with no name.
        assertTrue(home.title.getText().toString().matches("[上下]午好，"));
        assertEquals("资质认证", home.tv_intelligence.getText().toString());
        assertEquals(".activity.LoginActivity", tap(home.ll_check));
        assertEquals(".activity.LoginActivity", tap(home.ll_sign));
        assertEquals(".activity.LoginActivity", tap(home.img_header));
        // Without a doctor the switch reads "资质认证" and opens certification rather than the face
        // check.
        assertEquals(".activity.DoctorInfoActivity", tap(home.tv_intelligence));
    }
}
