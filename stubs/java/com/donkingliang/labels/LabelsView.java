/* Stand-in for LabelsView (com.donkingliang.labels), which is not served here: labels laid out in wrapping rows,
 * tapped to select as the layout's app:selectType says (NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI), with the click
 * and select-change listeners and the selected labels' data. */
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    private static final int NONE = 0;
    private static final int SINGLE = 1;
    private static final int SINGLE_IRREVOCABLY = 2;
    private static final int MULTI = 3;
    /**
     * Labels in the library are spaced by the layout's wordMargin and lineMargin attributes; this
     * stub puts a fixed 16 pixels between labels and between rows.
     */
    private static final int SPACING = 16;

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    private final int selectType;
    private final List<Object> datas = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        // Only selectType is read here; the library's other attributes, such as maxSelect, are
        // ignored, so a MULTI view in this stub has no cap on how many labels are selected.
        selectType = array.getInt(R.styleable.LabelsView_selectType, NONE);
        array.recycle();
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        datas.clear();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            // The library takes each label's text size, padding, text colour and background from
            // the layout's label attributes; this stub fixes them here and in select, using a flat
            // blue or grey background instead of the layout's labelBackground.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(24, 10, 24, 10);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onLabelClick(label, datas.get(position), position);
                    }
                    tap(position);
                }
            });
            datas.add(labels.get(i));
            addView(label);
            select(i, false, false);
        }
        if (selectType == SINGLE_IRREVOCABLY && !labels.isEmpty()) {
            select(0, true, true);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        onLabelSelectChangeListener = listener;
    }

    /** Selects these labels and no others (in a single-select view, the last of them). */
    public void setSelects(int... positions) {
        if (selectType == NONE) {
            return;
        }
        List<Integer> chosen = new ArrayList<>();
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                if (selectType != MULTI) {
                    chosen.clear();
                }
                chosen.add(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            select(i, chosen.contains(i), true);
        }
    }

    public void clearAllSelect() {
        if (selectType == SINGLE_IRREVOCABLY) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            select(i, false, true);
        }
    }

    /** The data of the selected labels, in their order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add((T) datas.get(i));
            }
        }
        return selected;
    }

    private void tap(int position) {
        boolean selected = getChildAt(position).isSelected();
        if (selectType == NONE || (selected && selectType == SINGLE_IRREVOCABLY)) {
            return;
        }
        if (!selected && selectType != MULTI) {
            for (int i = 0; i < getChildCount(); i++) {
                select(i, false, true);
            }
        }
        select(position, !selected, true);
    }

    private void select(int position, boolean selected, boolean tell) {
        TextView label = (TextView) getChildAt(position);
        boolean changed = label.isSelected() != selected;
        label.setSelected(selected);
        label.setBackgroundColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#EEEEEE"));
        label.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        if (tell && changed && onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange(label, datas.get(position), selected, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() + getPaddingRight() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + SPACING;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() + getPaddingRight() > r - l) {
                x = getPaddingLeft();
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + SPACING;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
