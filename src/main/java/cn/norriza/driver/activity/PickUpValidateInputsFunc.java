/*
 * Combiner for combineLatest in PickUpActivity.init: whenever any field changes, it receives the
 * latest text of all four and returns the verdict of validateInputs.
 */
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
    public Boolean call(CharSequence container0, CharSequence seal0, CharSequence container1, CharSequence seal1) {
        // Parameter order must match the stream order given to combineLatest, or the container and
        // seal checks would apply to the wrong fields.
        return this.pickUpActivity.validateInputs(container0, seal0, container1, seal1);
    }
}
