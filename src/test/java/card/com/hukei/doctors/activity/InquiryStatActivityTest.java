/*
 * Checks the review counts by store. Picking a start and an end time through the TimePickerDialog
 * refilters the list, which shows one row per store with its count. The picker is driven through
 * its platform DatePicker and TimePicker, found by walking the dialog's view tree. stat is built
 * inside the test after signIn.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;

import com.jzxiang.pickerview.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InquiryStatActivityTest extends BackendTest {
    private InquiryStatActivity stat;

    @Before
    public void setUp() {
        signIn("1");
    }

    /** Taps the time, picks the day and time in the picker and confirms. */
    private void pick(int time, int day, int hour, int minute) {
        stat.findViewById(time).performClick();
        // The dialog is reached through its fragment tag, and the wait at the end, for that
        // fragment to be gone, ensures the next pick finds a fresh dialog.
        Wait.until(() -> stat.getSupportFragmentManager().findFragmentByTag("年_月_日 时_分_秒") != null);
        AlertDialog dialog = (AlertDialog) ((TimePickerDialog) stat.getSupportFragmentManager()
                .findFragmentByTag("年_月_日 时_分_秒")).getDialog();
        View pickers = dialog.getWindow().getDecorView();
        // DatePicker months are zero-based, so 11 means December, and day 1 shows as 2026-12-01.
        find(pickers, DatePicker.class).updateDate(2026, 11, day);
        find(pickers, TimePicker.class).setHour(hour);
        // Seconds are never set, so the shown time ends in :00, as 23:59 becomes 23:59:00.
        find(pickers, TimePicker.class).setMinute(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> stat.getSupportFragmentManager().findFragmentByTag("年_月_日 时_分_秒") == null);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, checking a view before its
        // children, and null when none matches. For a view that is not a ViewGroup the instanceof
        // check ends the loop at once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String row(int position) {
        View row = stat.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // Joins the store name and count with a space, as in 门店名称：康民大药房 2.
        return ((TextView) row.findViewById(R.id.tv_storeName)).getText() + " " + ((TextView) row.findViewById(R.id.tv_num)).getText();
    }

    @Test
    public void reviewsAreCountedByStoreBetweenThePickedTimes() {
        stat = Robolectric.buildActivity(InquiryStatActivity.class).setup().get();
        RecyclerView list = stat.recyclerView;
        pick(R.id.tv_start_time, 1, 0, 0);
        assertEquals("2026-12-01 00:00:00", stat.tv_start_time.getText().toString());
        // Row 1's holder is awaited too, because row() uses findViewHolderForAdapterPosition
        // without a null check.
        Wait.until(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("门店名称：康民大药房 2", row(0));
        assertEquals("门店名称：仁心药店 1", row(1));
        // Moving the end to 2026-12-02 23:59 drops 仁心药店 and leaves 康民大药房 with its count of 2.
        pick(R.id.tv_end_time, 2, 23, 59);
        assertEquals("2026-12-02 23:59:00", stat.tv_end_time.getText().toString());
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("门店名称：康民大药房 2", row(0));
    }
}
