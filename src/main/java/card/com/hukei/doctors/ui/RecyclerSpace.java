/*
 * getItemOffsets reserves the gap around each item, and onDraw paints it. onDraw runs beneath the
 * items, so the colour shows only in the reserved space.
 */
package card.com.hukei.doctors.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between a list's items, painted in a colour: type 1 puts it around every item (a grid), any other type
 * below each item (a list).
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private final int type;
    private final Paint paint = new Paint();

    public RecyclerSpace(int space, int color, int type) {
        this.space = space;
        this.type = type;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Type 1 adds space on all four sides, so two neighbouring cells end up twice the space
        // apart: a space of 10 gives a 20-pixel gap.
        if (type == 1) {
            outRect.set(space, space, space, space);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // outside widens the top and bottom strips and sets the width of the side strips. With
            // type 1 the four rectangles frame the child on every side. With any other type, the
            // side strips have zero width and the top strip has zero height, so only the strip
            // below is painted.
            int outside = type == 1 ? space : 0;
            canvas.drawRect(child.getLeft() - outside, child.getTop() - outside, child.getRight() + outside, child.getTop(), paint);
            canvas.drawRect(child.getLeft() - outside, child.getBottom(), child.getRight() + outside, child.getBottom() + space, paint);
            canvas.drawRect(child.getLeft() - outside, child.getTop(), child.getLeft(), child.getBottom(), paint);
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + outside, child.getBottom(), paint);
        }
    }
}
