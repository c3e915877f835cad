/*
 * Rx Func1 that maps each Long tick to the Void returned by CameraActivity.resolveFrame. A stream
 * of ticks becomes a stream of Void values, which can only be null.
 */
package cn.norriza.driver.activity;


import rx.functions.Func1;

final class CameraLongMapper implements Func1<Long, Void> {
    private final CameraActivity activity;

    private CameraLongMapper(CameraActivity activity) {
        this.activity = activity;
    }

    public static Func1<Long, Void> create(CameraActivity activity) {
        return new CameraLongMapper(activity);
    }

    @Override
    public Void call(Long tick) {
        return activity.resolveFrame(tick);
    }
}
