package cn.norriza.driver.activity;

import rx.functions.Func4;

/**
 * Combines the four texts into the result of validateInputs.
 */
final class PickUpValidateInputsFunc implements Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean> {

    private final PickUpActivity pickUpActivity;

    private PickUpValidateInputsFunc(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    public static Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean> create(PickUpActivity pickUpActivity) {
        return new PickUpValidateInputsFunc(pickUpActivity);
    }

    @Override
    public Boolean call(CharSequence object, CharSequence object2, CharSequence object3, CharSequence object4) {
        return this.pickUpActivity.validateInputs(object, object2, object3, object4);
    }
}
