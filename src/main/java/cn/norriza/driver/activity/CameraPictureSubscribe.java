/*
 * Builds the OnSubscribe for an Observable of Integer that saves one captured picture. It keeps
 * the activity and the byte array given to create, and each subscription calls savePicture with
 * those bytes and the new subscriber, so the save runs again for every subscriber.
 */
package cn.norriza.driver.activity;


import rx.Observable;
import rx.Subscriber;

final class CameraPictureSubscribe implements Observable.OnSubscribe<Integer> {
    private final CameraActivity activity;
    /**
     * The array reference is kept, not copied, so later changes to the array by the caller show up
     * in the next save.
     */
    private final byte[] bytes;

    private CameraPictureSubscribe(CameraActivity activity, byte[] data) {
        this.activity = activity;
        this.bytes = data;
    }

    public static Observable.OnSubscribe<Integer> create(CameraActivity activity, byte[] data) {
        return new CameraPictureSubscribe(activity, data);
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        activity.savePicture(bytes, subscriber);
    }
}
