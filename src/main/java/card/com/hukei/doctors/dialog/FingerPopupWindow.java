/*
 * Full-screen popup over dialog_patient_info that closes when its ok text is tapped or when a
 * touch is released above the pop_layout card.
 */
package card.com.hukei.doctors.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import card.com.hukei.doctors.R;

public class FingerPopupWindow extends PopupWindow {
    public static final String tag="PatientPopupWindow:";
    private TextView tv_ok;
    private View rootView;

    public FingerPopupWindow(Activity context) {
        super(context);
        try {
            // Uses the patient form layout yet binds only tv_ok; the other fields stay unwired.
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_patient_info, null);
            tv_ok = rootView.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            this.setContentView(rootView);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            this.setFocusable(true);
            this.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x66000000);
            this.setBackgroundDrawable(dw);
            this.update();
            rootView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    int height = rootView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            // y is in root-view coordinates and the card's top in its parent's, so
                            // the test assumes pop_layout sits directly in the root; top 600 with
                            // release at y=300 dismisses.
                            dismiss();
                        }
                    }
                    // Returning true for ACTION_DOWN keeps the gesture with this listener so the
                    // ACTION_UP check can run.
                    return true;
                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

}
