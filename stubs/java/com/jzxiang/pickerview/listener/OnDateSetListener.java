/* Stand-in for TimePickerDialog (com.jzxiang.pickerview), which is not served here: the picked moment's callback. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
