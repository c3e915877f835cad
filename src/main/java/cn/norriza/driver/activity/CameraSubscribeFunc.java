/*
 * Stateless OnSubscribe for an Observable of Camera. getInstance returns one shared instance, and
 * every subscription hands its subscriber to the static CameraActivity.subscribeCamera.
 */
package cn.norriza.driver.activity;

import android.hardware.Camera;


import rx.Observable;
import rx.Subscriber;

final class CameraSubscribeFunc implements Observable.OnSubscribe<Camera> {
    private static final CameraSubscribeFunc INSTANCE = new CameraSubscribeFunc();

    private CameraSubscribeFunc() {
    }

    public static Observable.OnSubscribe<Camera> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Subscriber<? super Camera> subscriber) {
        CameraActivity.subscribeCamera(subscriber);
    }
}
