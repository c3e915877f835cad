package cn.norriza.driver.activity;

import rx.functions.Func4;

/**
 * Combines four items into the result of validateInputs. Every argument is cast to CharSequence,
 * so an item that is not text throws ClassCastException.
 */
final class PickUpFourArgFunc implements Func4 {

    private final PickUpActivity pickUpActivity;

    private PickUpFourArgFunc(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    public static Func4 create(PickUpActivity pickUpActivity) {
        return new PickUpFourArgFunc(pickUpActivity);
    }

    @Override
    public Object call(Object object, Object object2, Object object3, Object object4) {
        return this.pickUpActivity.validateInputs((CharSequence) object, (CharSequence) object2, (CharSequence) object3, (CharSequence) object4);
    }
}
