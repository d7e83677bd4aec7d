/*
 * Robolectric tests of the launch path. The class runs with RobolectricTestRunner directly and
 * signs no one in. launcher asks the package manager for the app's launch intent, so the first
 * test also checks that the manifest points at StartActivity. It then checks that the splash
 * finishes later and starts MainActivity with four menu rows and the version label. The second
 * test adds a push message id and checks that the splash finishes during setup and writes a
 * preference.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.app.AppApplication;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Intent launcher() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // Uses the real launch intent, so the test fails if another activity becomes the launch
        // target.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherShowsTheSplashThenTheMainScreen() {
        Intent intent = launcher();
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // On a plain launch the splash is still open right after setup and only finishes later.
        assertTrue(!start.isFinishing());
        Wait.until(start::isFinishing);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(4, main.get().main_menu_recyclerview.getAdapter().getItemCount());
        assertEquals("版本：1.6.2", main.get().tv_version.getText().toString());
    }

    @Test
    public void pushClickGoesToTheMainScreenAtOnce() {
        // A push message id makes StartActivity finish during setup and store "1" under
        // "app_push_start" in the "doctors" preferences.
        Intent intent = launcher().putExtra(XGPushManager.EXTRA_MSG_ID, 7L);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        assertTrue(start.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", start.getSharedPreferences("doctors", Context.MODE_PRIVATE).getString("app_push_start", null));
    }
}
