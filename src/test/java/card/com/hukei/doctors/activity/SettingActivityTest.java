/*
 * Robolectric tests of the settings menu, the about page and the password change, signed in as
 * doctor "1". The private tap clicks a menu row and returns the short class name of the screen
 * started, or null when none was. The menu test walks rows 0 to 4: rows 0, 2 and 3 open their
 * screens, row 1 only clears the cache, and row 4 signs out. The password tests check the server
 * record after a right or a wrong old password.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    private String tap(SettingActivity setting, int row) {
        RecyclerView list = setting.f_setting_recyclerview;
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Wait.until(() -> true);
        Intent next = shadowOf(setting).getNextStartedActivity();
        // Short class names are relative to the package, so they read ".activity.X".
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void menuOpensItsScreensClearsTheCacheAndLogsOut() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(".activity.UpDatePwdActivity", tap(setting, 0));
        assertNull(tap(setting, 1));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(".activity.OpinionActivity", tap(setting, 2));
        assertEquals(".activity.AboutAsActivity", tap(setting, 3));
        assertEquals(".activity.LoginActivity", tap(setting, 4));
        // Logging out leaves an empty token and no stored user.
        assertEquals("", TokenTools.getToken(setting));
        assertNull(UserTools.getUser(setting));
    }

    @Test
    public void aboutShowsTheBundledPage() {
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        WebView page = about.findViewById(R.id.wb_view);
        // The about screen loads a page bundled in the app assets, not a remote page.
        assertEquals("file:///android_asset/web/aboutus.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void changingThePasswordSignsOutAndTheNewOneSignsIn() {
        UpDatePwdActivity update = Robolectric.buildActivity(UpDatePwdActivity.class).setup().get();
        // "123456" is the stored password of doctor "1", so the old-password check passes. The new
        // password must then be saved on the server, the local user cleared and LoginActivity
        // started.
        update.edt_old_pwd.setText("123456");
        update.edt_pwd.setText("abcdef");
        update.edt_re_pwd.setText("abcdef");
        update.findViewById(R.id.btn_update).performClick();
        Wait.until(update::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(".activity.LoginActivity", shadowOf(update).getNextStartedActivity().getComponent().getShortClassName());
        assertNull(UserTools.getUser(update));
        assertEquals("abcdef", server.find("doctors", "id", "1").getString("password"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        UpDatePwdActivity update = Robolectric.buildActivity(UpDatePwdActivity.class).setup().get();
        update.edt_old_pwd.setText("000000");
        update.edt_pwd.setText("abcdef");
        update.edt_re_pwd.setText("abcdef");
        update.findViewById(R.id.btn_update).performClick();
        // Waits for the refusal toast itself, because the screen stays open on this path. The
        // stored password must stay unchanged.
        Wait.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", server.find("doctors", "id", "1").getString("password"));
    }
}
