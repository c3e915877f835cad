/*
 * Date picker callback that pairs a Calendar fixed at creation with the picked date: onDateSet
 * passes that Calendar, the picker and the year, month and day to RegIdCardActivity.onDateSet.
 */
package cn.norriza.driver.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class RegIdCardDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final RegIdCardActivity activity;
    private final Calendar calendar;

    private RegIdCardDateSetListener(RegIdCardActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    public static DatePickerDialog.OnDateSetListener create(RegIdCardActivity activity, Calendar calendar) {
        return new RegIdCardDateSetListener(activity, calendar);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePickerDialog gives the month zero-based, so picking 5 June arrives as month 5 and
        // day 5, and both are forwarded as they are.
        activity.onDateSet(calendar, datePicker, year, month, dayOfMonth);
    }
}
