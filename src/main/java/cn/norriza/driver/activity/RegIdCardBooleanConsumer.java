package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Passes each Boolean emission to setIdCardDividerColor on the held activity.
 */
final class RegIdCardBooleanConsumer implements Action1 {
    private final RegIdCardActivity activity;

    private RegIdCardBooleanConsumer(RegIdCardActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(RegIdCardActivity activity) {
        return new RegIdCardBooleanConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Boolean fails the cast and errors the stream.
        activity.setIdCardDividerColor((Boolean) obj);
    }
}
