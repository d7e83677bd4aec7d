/*
 * Shows a full-screen, dimmed popup with a progress bar and a percentage text line. The
 * constructor inflates the layout, finds the two views and sets up touch handling so taps never
 * reach the screen beneath. setProgress then updates both views. An exception in the constructor
 * is only logged, which can leave the views null for setProgress.
 */
package card.com.hukei.doctors.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import card.com.hukei.doctors.R;

public class ProgressPopupWindow extends PopupWindow {

    private View rootView;
    public static final String tag = "DialogPopupSureWindow:";
    private ProgressBar progressBar;
    private TextView tv_msg;

    @SuppressLint("ClickableViewAccessibility")
    public ProgressPopupWindow(Activity context) {
        super(context);
        try {
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_progress_info, null);
            tv_msg=rootView.findViewById(R.id.tv_msg);
            progressBar=rootView.findViewById(R.id.progressBar);
            setContentView(rootView);
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);

            setFocusable(false);
            setOutsideTouchable(false);

            // 0x66000000 is black at alpha 0x66 (102 of 255, about 40%), giving a translucent dim
            // layer over the screen.
            ColorDrawable dw = new ColorDrawable(0x66000000);
            this.setBackgroundDrawable(dw);
            setTouchable(true);
            rootView.setFocusableInTouchMode(true);
            // 消费所有触摸事件，不让其穿透到下层
            rootView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });

            // The interceptor returns true for every event, so each touch is treated as handled
            // before the popup's own handling sees it. Together with the non-focusable,
            // non-outside-touchable settings above, tapping cannot close the popup.
            setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });
            // Applies the focus and touch flags set above to the window.
            update();
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }

    }
    /**
     * Takes a whole percentage. For example, 45 sets the bar to 45 and shows 正在下载：45%.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
        tv_msg.setText("正在下载："+progress+"%");
    }
}
