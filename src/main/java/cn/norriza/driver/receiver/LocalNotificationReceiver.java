/*
 * Receives local notification taps that carry a delivery id and routes them to the delivery detail
 * screen. DetailActivity's static deliveryId tells it whether that screen is already showing the
 * delivery.
 */
package cn.norriza.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.bean.DetailCancelEvent;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.service.DeliveryPushManager;

import com.hwangjr.rxbus.RxBus;

import javax.inject.Inject;

/**
 * Opens the detail page for the delivery in the "id" extra, or cancels notifications if that page already
 * shows it.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    /**
     * The App instance
     */
    @Inject
    App app;
    @Inject
    DeliveryPushManager mainService;

    /**
     * Each instance is injected and then registered with RxBus, and this happens every time the
     * system creates the receiver.
     */
    public LocalNotificationReceiver() {
        super();
        App.component.mainComponent(new ServiceModule()).inject(this);
        RxBus.get().register(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String deliveryId = null;
        if (intent != null) {
            deliveryId = intent.getStringExtra("id");
        }
        // A null intent or a missing or empty "id" extra ends handling here.
        if (TextUtils.isEmpty(deliveryId)) {
            return;
        }
        // Both conditions are needed: App.initialized must be true, and DetailActivity.deliveryId
        // must equal the tapped id.
        if (App.initialized && deliveryId.equals(DetailActivity.deliveryId)) {
            // 该送货单的详情页正打开着
            mainService.cancelNotifications();
        } else {
            // DetailCancelEvent is posted before the new detail screen is started, so RxBus
            // subscribers get it first.
            RxBus.get().post(new DetailCancelEvent());
            Intent detailIntent = new Intent(app, DetailActivity.class);
            detailIntent.putExtra("id", deliveryId);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(detailIntent);
        }
    }

}
