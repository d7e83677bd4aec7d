/*
 * Full-screen confirmation popup: it inflates dialog_popup_sure, shows a title and message set
 * through setInfo, and forwards taps on the ok and cancel texts to a DialogListener. Neither
 * button closes the window, so the listener has to call dismiss. Touches that no child handles
 * reach the root view, whose listener consumes them, so tapping the dimmed backdrop leaves the
 * popup open.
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

public class DialogPopupSureWindow extends PopupWindow {
    public static final String tag="DialogPopupSureWindow:";
    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_title;
    private TextView tv_content;
    private View rootView;

    public DialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Public and null until set; while null, button taps do nothing.
     */
    public DialogListener dialogListener;
    public DialogPopupSureWindow(Activity context) {
        super(context);
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_popup_sure, null);
            tv_ok = rootView.findViewById(R.id.tv_ok);
            tv_cancel = rootView.findViewById(R.id.tv_cancel);
            tv_title = rootView.findViewById(R.id.tv_title);
            tv_content = rootView.findViewById(R.id.tv_content);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener!=null){
                        dialogListener.okDiaLog();
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener!=null){
                        dialogListener.cancelDiaLog();
                    }
                }
            });
            this.setContentView(rootView);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            this.setFocusable(true);
            this.setOutsideTouchable(true);
            // 0x66000000 is black with alpha 0x66, about 40% opacity (102/255), dimming the screen
            // behind the card.
            ColorDrawable dw = new ColorDrawable(0x66000000);
            this.setBackgroundDrawable(dw);
            this.update();
            // consumes touches without dismissing the window
            rootView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    int height = rootView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    event.getAction();
                    return true;
                }
            });
        }catch (Exception e){
            Log.i(tag,e.toString());
        }

    }
    /**
     * These setters use the views found in the constructor; if inflation threw there, the fields
     * are null and these calls throw NullPointerException.
     */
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
     * A null argument throws NullPointerException on unboxing; GONE removes the cancel text from
     * the layout rather than just hiding it.
     */
    public void setCancelVisable(Boolean visable){
        if(visable){
            tv_cancel.setVisibility(View.VISIBLE);
        }else {
            tv_cancel.setVisibility(View.GONE);
        }
    }
    public interface DialogListener {
        void okDiaLog();
        void cancelDiaLog();
    }




}
