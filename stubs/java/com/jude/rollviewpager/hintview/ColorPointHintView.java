/* Stand-in for RollViewPager (com.jude.rollviewpager), which is not served here. */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of dots: the current page's in the focus colour, the others in the normal colour. */
public class ColorPointHintView extends LinearLayout implements HintView {
    private static final int DOT = 16;
    private final int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(int length) {
        removeAllViews();
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(DOT, DOT);
            params.setMargins(DOT / 2, DOT, DOT / 2, DOT);
            addView(dot, params);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? focusColor : normalColor);
            getChildAt(i).setBackground(dot);
        }
    }
}
