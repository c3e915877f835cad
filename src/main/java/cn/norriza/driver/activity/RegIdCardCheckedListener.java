/*
 * Checked-change listener that forwards each toggle of a CompoundButton, with the button and its
 * new checked state, to RegIdCardActivity.onPermanentChecked. Each listener is bound to one
 * activity at creation.
 */
package cn.norriza.driver.activity;

import android.widget.CompoundButton;


final class RegIdCardCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final RegIdCardActivity activity;

    private RegIdCardCheckedListener(RegIdCardActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(RegIdCardActivity activity) {
        return new RegIdCardCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.onPermanentChecked(compoundButton, isChecked);
    }
}
