/*
 * Tests the "me" page of MainActivity. Its profile fields and menu come from the signed-in doctor,
 * and its grade decides which menu entries appear. mePage() builds MainActivity, taps the fourth
 * bottom-menu row and finds the fragment by the tag "me", storing the activity in main. opened()
 * and tap() use that field to report which screen the last action started. menu() joins the
 * adapter's entry names so one string compares the whole menu.
 */
package card.com.hukei.doctors.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.activity.MainActivity;
import card.com.hukei.doctors.bean.NavBean;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MeInfoFragmentTest extends BackendTest {
    private MainActivity main;

    /**
     * Row 3 of the bottom menu is the "me" entry; the tap makes MainActivity add the fragment
     * under that tag.
     */
    private MeInfoFragment mePage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Rows.tap(main.findViewById(R.id.main_menu_recyclerview), 3, R.id.ll_root);
        return (MeInfoFragment) main.getSupportFragmentManager().findFragmentByTag("me");
    }

    /**
     * Reads names from the adapter rather than the views, so rows scrolled off screen are included
     * too.
     */
    private String menu(MeInfoFragment me) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < me.adapter.getItemCount(); i++) {
            names.add(me.adapter.getItem(i).getName());
        }
        return String.join(",", names);
    }

    /** The short class name of the screen the last tap opened, or null. */
    private String opened() {
        // Returns null when the last action started no screen, such as the version row.
        Intent next = Rows.started(main);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private String tap(View view) {
        view.performClick();
        Wait.until(() -> true);
        return opened();
    }

    @Test
    public void mePageShowsTheProfileAndEachEntryOpensItsScreen() {
        signIn("1");
        MeInfoFragment me = mePage();
        // Name and introduction come from doctor 1's backend record.
        assertEquals("张明", me.tv_myname.getText().toString());
        assertEquals("主任药师，从事处方审核二十年。", me.tv_introduction.getText().toString());
        Wait.until(() -> me.img_header.getDrawable() != null);
        // With a doctor signed in, the avatar opens nothing.
        assertNull(tap(me.img_header));
        // Doctor 1's grade adds the "审方统计" entry, which doctor 2 does not get.
        assertEquals("我的处方,审方统计,我的消息,人脸认证,系统设置,设备绑定,系统版本：1.6.2", menu(me));
        // The screens line up with the menu entries above by index; the last entry, the version
        // row, opens nothing and shows a toast.
        String[] screens = {".activity.MyInquiryListActivity", ".activity.InquiryStatActivity",
                ".activity.MessageListActivity", ".face.RegActivity", ".activity.SettingActivity",
                ".activity.IPBoundActivity", null};
        for (int i = 0; i < screens.length; i++) {
            Rows.tap(me.f_meinfo_recyclerview, i, R.id.ll_root);
            assertEquals(screens[i], opened());
        }
        // The toast from the version row, the last one tapped in the loop.
        assertEquals("当前版本：1.6.2", ShadowToast.getTextOfLatestToast());

        // "退出" has a case but no entry in the menu: its handler signs the doctor out
        me.checkItemClick(new NavBean("退出", R.mipmap.me_setting));
        // Signing out starts LoginActivity.
        assertEquals(".activity.LoginActivity", opened());
        // Signing out leaves an empty token and no user, which the next test sets up by hand for
        // the signed-out case.
        assertEquals("", TokenTools.getToken(main));
        assertNull(UserTools.getUser(main));
    }

    @Test
    public void theMenuFollowsTheGradeAndAsksForSignInWithoutADoctor() {
        // Doctor 2's grade drops the statistics entry.
        signIn("2");
        assertEquals("我的处方,我的消息,人脸认证,系统设置,设备绑定,系统版本：1.6.2", menu(mePage()));

        // Clears the session through the previous page's activity, so the next mePage() starts
        // signed out.
        TokenTools.setToken("", main);
        UserTools.setUser(null, main);
        MeInfoFragment me = mePage();
        assertEquals("昵称", me.tv_myname.getText().toString());
        // Signed out, the face entry is gone as well.
        assertEquals("我的处方,我的消息,系统设置,设备绑定,系统版本：1.6.2", menu(me));
        // Row 2 is now the settings entry, and without a doctor it sends the user to sign in.
        Rows.tap(me.f_meinfo_recyclerview, 2, R.id.ll_root);
        assertEquals(".activity.LoginActivity", opened());
        assertEquals(".activity.LoginActivity", tap(me.img_header));
    }
}
