/*
 * Full-screen popup that asks for a reason: tapping one of the preset reason labels copies its
 * text into an edit box, and the ok and cancel texts both hand the box's current text to a
 * DialogListener. Callers set the title, message, button texts and whether the reason area and
 * labels show through setters after construction. Neither button closes the window, so the
 * listener must call dismiss. The drag listener set last on the root view is the one in force, so
 * the content can be dragged across the screen.
 */
package card.com.hukei.doctors.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import card.com.hukei.doctors.R;

import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class DialogPopupWindow extends PopupWindow {
    /**
     * Log lines from this class appear under this tag value, which other popups in this package
     * use too.
     */
    public static final String tag="PatientPopupWindow:";
    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_title;
    private TextView tv_content;
    private EditText edt_reason;
    private LinearLayout ll_reason;
    private View rootView;
    private LabelsView labelsView_reason;
    public DialogListener dialogListener;
    public DialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public DialogPopupWindow(Activity context) {
        super(context);
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_popup_info, null);
            tv_ok = rootView.findViewById(R.id.tv_ok);
            tv_cancel = rootView.findViewById(R.id.tv_cancel);
            tv_title = rootView.findViewById(R.id.tv_title);
            tv_content = rootView.findViewById(R.id.tv_content);
            edt_reason = rootView.findViewById(R.id.edt_reason);
            ll_reason = rootView.findViewById(R.id.ll_reason);
            labelsView_reason = rootView.findViewById(R.id.labelsView_reason);
            // Has to run after labelsView_reason is found just above, since initLabels writes into
            // it.
            initLabels();
            labelsView_reason.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    Log.i(tag, ""+data);
                    // The tapped label replaces whatever was typed, not appends to it; data is the
                    // label's string from initLabels.
                    edt_reason.setText(""+data);
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener!=null){
                        // The text goes out even when empty, so the listener receives "" if no
                        // reason was given.
                        dialogListener.okDiaLog(edt_reason.getText().toString());
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener!=null) {
                        // Cancel also reports the current text, so the listener sees what was
                        // entered before cancelling.
                        dialogListener.cancelDiaLog(edt_reason.getText().toString());
                    }
                }
            });
            this.setContentView(rootView);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            this.setFocusable(true);
            this.setOutsideTouchable(true);
            // Black at alpha 0x66, about 40% opacity (102/255), behind the card.
            ColorDrawable dw = new ColorDrawable(0x66000000);
            this.setBackgroundDrawable(dw);
            this.update();
            this.setTouchable(true);
            rootView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    int height = rootView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    // On release, y is compared with pop_layout's top; with the top at 600, a
                    // release at y=300 dismisses and one at 700 does not.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

            // replaces the listener above: lets the dialog be dragged around
            // A view keeps only one OnTouchListener, so outside-tap dismissal is gone once this
            // one is set.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                // Held in the listener object, so the offset captured on press survives across the
                // following move events.
                private float dx;
                private float dy;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The finger's offset from the view's position in its parent at press is
                            // held fixed during the drag, so the view does not jump under the finger.
                            // Pressed at raw (300,500) on a view at (0,0): dx=300, dy=500. A move
                            // to (320,540) sets X=20, Y=40.
                            dx = event.getRawX() - v.getX();
                            dy = event.getRawY() - v.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            v.setX(event.getRawX() - dx);
                            v.setY(event.getRawY() - dy);
                            break;
                    }
                    // Consuming ACTION_DOWN is what keeps the move events coming to this listener;
                    // release is not handled, so the view stays where it was dropped.
                    return true;
                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }
    /**
     * Public, so calling it again resets the labels; the eleven reason texts show in this order
     * and the tapped one's string is what goes into the edit box.
     */
    public void initLabels(){
        List<String> list_reason=new ArrayList<String>();
        list_reason.add("配伍禁忌");
        list_reason.add("重复给药");
        list_reason.add("用法剂量不适宜");
        list_reason.add("性别与诊断不符");
        list_reason.add("药不对症");
        list_reason.add("给药剂量错误");
        list_reason.add("给药途径错误");
        list_reason.add("给药频次错误");
        list_reason.add("处方超量，普通处方一般不得超过7日用量");
        list_reason.add("处方超量，慢病长处方不超过4周用量");
        list_reason.add("处方超量，慢病长处方最长不超过12周用量");
        labelsView_reason.setLabels(list_reason);
    }
    public void setInfo(String title, String content){
        tv_title.setText(title);
        tv_content.setText(content);
    }
    public void setOkText(String okText){
        tv_ok.setText(okText);
    }
    public void setCancelText(String cancelText){
        tv_cancel.setText(cancelText);
    }
    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public void setReasonVisible(Boolean visible){
        if(visible){
            ll_reason.setVisibility(View.VISIBLE);
        }else {
            ll_reason.setVisibility(View.GONE);
        }
    }

    public void setLabelsVisible(Boolean visible){
        if(visible){
            labelsView_reason.setVisibility(View.VISIBLE);
        }else {
            labelsView_reason.setVisibility(View.GONE);
        }
    }

    public interface DialogListener {
        void okDiaLog(String content);
        void cancelDiaLog(String content);
    }




}
