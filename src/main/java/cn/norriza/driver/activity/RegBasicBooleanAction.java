/*
 * Wraps a RegBasicActivity as an RxJava Action1 of Boolean so a focus stream can be subscribed
 * straight to it.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Feeds each focus change to updateDividerColor.
 */
final class RegBasicBooleanAction implements Action1<Boolean> {

    private final RegBasicActivity regBasicActivity;

    private RegBasicBooleanAction(RegBasicActivity regBasicActivity) {
        this.regBasicActivity = regBasicActivity;
    }

    public static Action1<Boolean> create(RegBasicActivity regBasicActivity) {
        return new RegBasicBooleanAction(regBasicActivity);
    }

    @Override
    public void call(Boolean hasFocus) {
        // Each emission is handled synchronously, on whatever thread the stream delivers it.
        this.regBasicActivity.updateDividerColor(hasFocus);
    }
}
