/*
 * Broadcast receiver that asks DeliveryPushManager to cancel its notifications.
 */
package cn.norriza.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.norriza.driver.app.App;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.service.DeliveryPushManager;

import javax.inject.Inject;

/**
 * Cancels the notifications on any broadcast it gets. The intent is not checked.
 */
public class DismissReceiver extends BroadcastReceiver {

    @Inject
    DeliveryPushManager mainService;

    /**
     * mainService is injected through the app component with a new ServiceModule, so App.component
     * must already exist when the system creates this receiver.
     */
    public DismissReceiver() {
        super();
        App.component.mainComponent(new ServiceModule()).inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mainService.cancelNotifications();
    }
}
