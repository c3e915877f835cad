/*
 * Binds a RegDriverActivity and a Calendar at creation. When the dialog's date is set, it passes
 * that Calendar, the picker and the chosen year, month and day to onValidDateSet.
 */
package cn.norriza.driver.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class RegDriverValidDateListener implements DatePickerDialog.OnDateSetListener {
    private final RegDriverActivity activity;
    private final Calendar calendar;

    private RegDriverValidDateListener(RegDriverActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    public static DatePickerDialog.OnDateSetListener create(RegDriverActivity activity, Calendar calendar) {
        return new RegDriverValidDateListener(activity, calendar);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The month is zero-based as DatePicker supplies it, for example 11 for December, and no
        // conversion is done here.
        activity.onValidDateSet(calendar, datePicker, year, month, dayOfMonth);
    }
}
