package card.com.hukei.doctors.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line text that always counts as focused, so its marquee scrolls without the focus.
 */
public class FocusedTextView extends TextView {
    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
