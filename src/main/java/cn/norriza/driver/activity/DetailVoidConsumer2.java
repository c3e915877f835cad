package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Rx action that passes each emitted Void on to the activity's blurBackground.
 */
final class DetailVoidConsumer2 implements Action1<Void> {
    private final DetailActivity activity;

    private DetailVoidConsumer2(DetailActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(DetailActivity activity) {
        return new DetailVoidConsumer2(activity);
    }

    @Override
    public void call(Void jsonObject) {
        activity.blurBackground(jsonObject);
    }
}
