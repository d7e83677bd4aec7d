package card.com.hukei.doctors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps in lists, and the screen a tap started.
 */
public class Rows {
    /** The view of a list's row, scrolled into place. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Wait.until(() -> {
            list.layout(0, 0, list.getWidth(), list.getHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with the id in a list's row, then lets the tap's work run. */
    public static void tap(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        Wait.until(() -> true);
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
