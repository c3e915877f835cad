package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Feeds each item to updateDividerColor. Anything that is not a Boolean fails the cast.
 */
final class RegBasicBooleanAction implements Action1 {

    private final RegBasicActivity regBasicActivity;

    private RegBasicBooleanAction(RegBasicActivity regBasicActivity) {
        this.regBasicActivity = regBasicActivity;
    }

    public static Action1 create(RegBasicActivity regBasicActivity) {
        return new RegBasicBooleanAction(regBasicActivity);
    }

    @Override
    public void call(Object object) {
        this.regBasicActivity.updateDividerColor((Boolean) object);
    }
}
