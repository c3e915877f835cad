/*
 * Rx action that passes each emitted Void unchanged to confirmPickup of the DetailActivity
 * captured at creation. Instances are made only through create, one per call.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

final class PickGoodsClickConsumer implements Action1<Void> {
    private final DetailActivity activity;

    private PickGoodsClickConsumer(DetailActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(DetailActivity activity) {
        return new PickGoodsClickConsumer(activity);
    }

    @Override
    public void call(Void v) {
        activity.confirmPickup(v);
    }
}
