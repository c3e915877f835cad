/*
 * Date picker callback for RegDriverActivity that carries a Calendar chosen at creation. When a
 * date is set, the picker, year, month and day go with that Calendar to onIssueDateSet, so the
 * activity receives both the calendar and the picked values.
 */
package cn.norriza.driver.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class RegDriverIssueDateListener implements DatePickerDialog.OnDateSetListener {
    private final RegDriverActivity activity;
    private final Calendar calendar;

    private RegDriverIssueDateListener(RegDriverActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    public static DatePickerDialog.OnDateSetListener create(RegDriverActivity activity, Calendar calendar) {
        return new RegDriverIssueDateListener(activity, calendar);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePickerDialog reports the month zero-based, as Calendar does, so March arrives as 2
        // and is passed on unchanged.
        activity.onIssueDateSet(calendar, datePicker, year, month, dayOfMonth);
    }
}
