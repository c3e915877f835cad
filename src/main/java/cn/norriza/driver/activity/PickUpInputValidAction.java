/*
 * Last step of the input check in PickUpActivity.init: it receives each Boolean produced by
 * validateInputs through combineLatest and hands it on.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Passes each validation result to onInputValidChanged.
 */
final class PickUpInputValidAction implements Action1<Boolean> {

    private final PickUpActivity pickUpActivity;

    private PickUpInputValidAction(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    public static Action1<Boolean> create(PickUpActivity pickUpActivity) {
        return new PickUpInputValidAction(pickUpActivity);
    }

    @Override
    public void call(Boolean valid) {
        this.pickUpActivity.onInputValidChanged(valid);
    }
}
