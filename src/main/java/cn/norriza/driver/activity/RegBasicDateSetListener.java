/*
 * Date picker callback for RegBasicActivity that carries a Calendar chosen at creation and hands
 * it, with the picker and the picked date, to onBirthdaySet.
 */
package cn.norriza.driver.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class RegBasicDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final RegBasicActivity regBasicActivity;

    private final Calendar calendar;

    private RegBasicDateSetListener(RegBasicActivity regBasicActivity, Calendar calendar) {
        this.regBasicActivity = regBasicActivity;
        this.calendar = calendar;
    }

    public static DatePickerDialog.OnDateSetListener create(RegBasicActivity regBasicActivity, Calendar calendar) {
        return new RegBasicDateSetListener(regBasicActivity, calendar);
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // The month arrives as the picker gives it, counted from zero as in Calendar, so 0 means
        // January.
        this.regBasicActivity.onBirthdaySet(this.calendar, picker, year, month, dayOfMonth);
    }
}
