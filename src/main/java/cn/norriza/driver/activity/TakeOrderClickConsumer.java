/*
 * Rx action that passes each emitted Void unchanged to confirmTakeOrder of the DetailActivity
 * captured at creation. Instances are made only through create.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

final class TakeOrderClickConsumer implements Action1<Void> {
    private final DetailActivity activity;

    private TakeOrderClickConsumer(DetailActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(DetailActivity activity) {
        return new TakeOrderClickConsumer(activity);
    }

    @Override
    public void call(Void v) {
        activity.confirmTakeOrder(v);
    }
}
