/*
 * Shows the two fragments and three popup windows that no screen of the app opens, by adding or
 * showing them from a bare FragmentActivity. It uses the plain Robolectric runner and no backend,
 * so everything checked comes from the fragments' and popups' own data. The fragment part checks
 * the doctors grid size and that the inquiry page is visible. The popup part checks the progress
 * value, and that confirming on the face popup closes it without closing the finger popup.
 */
package card.com.hukei.doctors.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.dialog.FacePopupWindow;
import card.com.hukei.doctors.dialog.FingerPopupWindow;
import card.com.hukei.doctors.dialog.ProgressPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pages and dialogs that nothing in the app shows, shown by a caller. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsFragmentTest {
    @Test
    public void pagesAndDialogsShowWhenACallerShowsThem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoctorsFragment doctors = new DoctorsFragment();
        InquiryFragment inquiry = new InquiryFragment();
        // commitNow creates both fragments' views synchronously, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, doctors).add(android.R.id.content, inquiry).commitNow();
        Wait.until(() -> true);
        RecyclerView grid = doctors.getView().findViewById(R.id.f_doctors_recyclerview);
        // Eight is the number of entries the fragment fills its own adapter with.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertTrue(inquiry.getView().isShown());

        ProgressPopupWindow progress = new ProgressPopupWindow(host);
        // A popup must be shown against a window token, so the activity's decor view is used as
        // the anchor.
        progress.showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        progress.setProgress(40);
        assertTrue(progress.isShowing());
        // The ProgressBar holds exactly the value given to setProgress.
        assertEquals(40, progress.getContentView().<ProgressBar>findViewById(R.id.progressBar).getProgress());
        FacePopupWindow face = new FacePopupWindow(host);
        FingerPopupWindow finger = new FingerPopupWindow(host);
        face.showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        finger.showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // tv_ok is the confirm button inside the face popup's own content view.
        face.getContentView().findViewById(R.id.tv_ok).performClick();
        // Confirming dismisses only its own popup, so the finger popup stays showing.
        assertTrue(!face.isShowing() && finger.isShowing());
    }
}
