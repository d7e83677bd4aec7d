/* Stand-in for TimePickerDialog (com.jzxiang.pickerview), which is not served here: a dialog with the framework's
 * date picker (and time picker when its Type has hours) that hands the picked moment, in milliseconds, to its
 * OnDateSetListener when "确定" is tapped. */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.VERTICAL);
        final DatePicker date = new DatePicker(getActivity());
        final TimePicker time = new TimePicker(getActivity());
        time.setIs24HourView(true);
        // The pickers start at the current moment.
        Calendar now = Calendar.getInstance();
        date.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        time.setHour(now.get(Calendar.HOUR_OF_DAY));
        time.setMinute(now.get(Calendar.MINUTE));
        // For YEAR_MONTH the full framework date picker still shows a day, so the day picked here
        // goes into the result, while the library shows only year and month wheels.
        if (builder.type != Type.HOURS_MINS) {
            pickers.addView(date);
        }
        if (builder.type == Type.ALL || builder.type == Type.MONTH_DAY_HOUR_MIN || builder.type == Type.HOURS_MINS) {
            pickers.addView(time);
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(builder.title)
                .setView(pickers)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
                    if (time.getParent() != null) {
                        picked.set(Calendar.HOUR_OF_DAY, time.getHour());
                        picked.set(Calendar.MINUTE, time.getMinute());
                    }
                    if (builder.callBack != null) {
                        builder.callBack.onDateSet(this, picked.getTimeInMillis());
                    }
                })
                .create();
        // The theme colour only tints the confirm button here; the library also uses it to colour
        // the picker's title bar.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(builder.themeColor));
        return dialog;
    }

    public static class Builder {
        private Type type = Type.ALL;
        private String title = "";
        private int themeColor = Color.BLACK;
        private OnDateSetListener callBack;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
