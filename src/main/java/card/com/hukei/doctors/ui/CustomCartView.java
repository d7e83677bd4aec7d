/*
 * Builds its three children in code rather than from a layout: a "-" button, the count text and a
 * "+" button in one row. Each button's click goes through setGoodsQuantity, so clamping, showing
 * the count and telling the listener all happen in one place, whether the change came from a tap
 * or from a caller.
 */
package card.com.hukei.doctors.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import card.com.hukei.doctors.R;

/**
 * A quantity stepper: "-", the quantity, "+". The quantity is at least 1; each change, also one set by
 * setGoodsQuantity, is told to the listener.
 */
public class CustomCartView extends LinearLayout {
    private final TextView tv_quantity;
    /**
     * Starts at 1, and the constructor shows that value; the listener is not told of this starting
     * value.
     */
    private int quantity = 1;
    private UpdateGoodsQuantityListener updateGoodsQuantityListener;

    public CustomCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(button("-", -1));
        tv_quantity = new TextView(context);
        tv_quantity.setGravity(Gravity.CENTER);
        tv_quantity.setMinWidth(120);
        tv_quantity.setTextColor(getResources().getColor(R.color.theme_lable_color));
        tv_quantity.setText(String.valueOf(quantity));
        addView(tv_quantity);
        addView(button("+", 1));
    }

    private TextView button(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(20);
        button.setPadding(32, 4, 32, 4);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setBackgroundColor(getResources().getColor(R.color.theme_main_color));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads quantity when the tap happens, not when the button was built, so it steps
                // from the current count. At 1, "-" asks for 0, which is clamped back to 1, and
                // the listener is still called with 1.
                setGoodsQuantity(quantity + step);
            }
        });
        return button;
    }

    public void setUpdateGoodsQuantityListener(UpdateGoodsQuantityListener listener) {
        this.updateGoodsQuantityListener = listener;
    }

    public void setGoodsQuantity(int quantity) {
        // Any value below 1, such as 0 or -5, is stored as 1 before the text and the listener see
        // it.
        this.quantity = Math.max(1, quantity);
        tv_quantity.setText(String.valueOf(this.quantity));
        if (updateGoodsQuantityListener != null) {
            updateGoodsQuantityListener.updateGoodsQuantity(this.quantity);
        }
    }

    public interface UpdateGoodsQuantityListener {
        void updateGoodsQuantity(int quantity);
    }
}
