/*
 * Robolectric tests of the main screen, each run after signIn("1") from the inherited backend
 * base. The first test taps the side-menu rows from last to first. After each tap it checks that
 * only the fragment tagged for that row is visible, that every other tag is either absent or
 * hidden, and that the version label reads as expected. The second test opens the message page and
 * waits for its list. It then deletes the doctor's token on the server and checks that two
 * actions, one behind a face check and one on a message row, each lead to LoginActivity.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Rows;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.fragments.HomeFragment;
import card.com.hukei.doctors.fragments.MeInfoFragment;
import card.com.hukei.doctors.fragments.MessageFragment;
import card.com.hukei.doctors.fragments.RegulationsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends BackendTest {
    @Before
    public void setUp() {
        signIn("1");
    }

    @Test
    public void theSideMenuSwitchesBetweenTheFourPagesAndShowsTheVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("版本：1.6.2", main.<TextView>findViewById(R.id.tv_version).getText().toString());
        // codes and pages are parallel arrays indexed by menu row: tapping row 1 must show the
        // fragment tagged "message", and it must be a MessageFragment.
        String[] codes = {"home", "message", "regulations", "me"};
        Class<?>[] pages = {HomeFragment.class, MessageFragment.class, RegulationsFragment.class, MeInfoFragment.class};
        // Counting down from 3 means each page is shown while a different page was shown before.
        // Pages never opened yet have no fragment under their tag, so findFragmentByTag returns
        // null, which the else branch accepts.
        for (int shown = 3; shown >= 0; shown--) {
            Rows.tap(main.findViewById(R.id.main_menu_recyclerview), shown, R.id.ll_root);
            for (int i = 0; i < codes.length; i++) {
                Fragment page = main.getSupportFragmentManager().findFragmentByTag(codes[i]);
                if (i == shown) {
                    assertTrue(pages[i].isInstance(page) && page.isVisible());
                } else {
                    assertTrue(page == null || page.isHidden());
                }
            }
        }
    }

    @Test
    public void anExpiredTokenOnAPageLeadsToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Rows.tap(main.findViewById(R.id.main_menu_recyclerview), 1, R.id.ll_root);
        RecyclerView list = main.findViewById(R.id.f_message_recyclerview);
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        // Only the stored doctor record loses its token, so the list already loaded stays on
        // screen while later requests from this session meet a token the server no longer holds.
        server.find("doctors", "id", "1").remove("token");

        // the home page's service switch, behind the face check
        main.findViewById(R.id.tv_intelligence).performClick();
        Intent face = shadowOf(main).getNextStartedActivity();
        // Answers the face check as a success for uid "1", so the click goes on to the server
        // request that now fails on the token.
        shadowOf(main).receiveResult(face, Activity.RESULT_OK, new Intent().putExtra("login_success", true).putExtra("uid", "1"));
        // A one-slot array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = Rows.started(main)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());

        // a message's prescription
        Rows.tap(list, 1, R.id.ll_root);
        Wait.until(() -> (next[0] = Rows.started(main)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
