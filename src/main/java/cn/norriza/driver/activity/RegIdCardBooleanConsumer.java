/*
 * Rx Action1 that hands each Boolean focus value, null included, to
 * RegIdCardActivity.setIdCardDividerColor on the activity passed to create.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class RegIdCardBooleanConsumer implements Action1<Boolean> {
    private final RegIdCardActivity activity;

    private RegIdCardBooleanConsumer(RegIdCardActivity activity) {
        this.activity = activity;
    }

    public static Action1<Boolean> create(RegIdCardActivity activity) {
        return new RegIdCardBooleanConsumer(activity);
    }

    @Override
    public void call(Boolean hasFocus) {
        activity.setIdCardDividerColor(hasFocus);
    }
}
