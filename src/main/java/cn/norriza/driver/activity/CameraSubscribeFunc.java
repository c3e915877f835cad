package cn.norriza.driver.activity;


import rx.Observable;
import rx.Subscriber;

/**
 * Stateless, so there is one instance. Every subscription calls subscribeCamera again instead of
 * sharing one result.
 */
final class CameraSubscribeFunc implements Observable.OnSubscribe {
    private static final CameraSubscribeFunc INSTANCE = new CameraSubscribeFunc();

    private CameraSubscribeFunc() {
    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        CameraActivity.subscribeCamera((Subscriber) obj);
    }
}
