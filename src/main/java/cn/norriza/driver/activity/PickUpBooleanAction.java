package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Passes each item to onInputValidChanged. The item must be a Boolean, or the cast throws.
 */
final class PickUpBooleanAction implements Action1 {

    private final PickUpActivity pickUpActivity;

    private PickUpBooleanAction(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    public static Action1 create(PickUpActivity pickUpActivity) {
        return new PickUpBooleanAction(pickUpActivity);
    }

    @Override
    public void call(Object object) {
        this.pickUpActivity.onInputValidChanged((Boolean) object);
    }
}
