package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Rx action that passes each emitted Void on to the activity's blurBackground.
 */
final class CargoInfoClickConsumer implements Action1<Void> {
    private final DetailActivity activity;

    private CargoInfoClickConsumer(DetailActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(DetailActivity activity) {
        return new CargoInfoClickConsumer(activity);
    }

    @Override
    public void call(Void v) {
        activity.blurBackground(v);
    }
}
