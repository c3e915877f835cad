/*
 * Handles push broadcasts. It parses the JSON in the intent's data extra into a Push and branches
 * on its custom type. A "stopTracking" push connects to the trace service through a
 * StopTrackingAction, which calls back into handleStopTracking once the service is ready. Every
 * other type is handed to DeliveryPushManager.addPush.
 */
package cn.norriza.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.norriza.driver.annotation.Debug;
import cn.norriza.driver.app.App;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.Push;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.DeliveryPushManager;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.service.android.TraceServiceImpl;
import cn.norriza.driver.util.JsonUtils;

import javax.inject.Inject;

public class LeanReceiver extends BroadcastReceiver {

    @Inject
    App app;
    @Inject
    Api api;
    @Inject
    DeliveryPushManager mainService;

    public LeanReceiver() {
        super();
        // Injection happens in the constructor, so app, api and mainService are set before
        // onReceive runs.
        App.component.mainComponent(new ServiceModule()).inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logging errors are caught and printed, so they never stop the push from being handled.
        try {
            logIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only these two actions are handled. A null intent or any other action is ignored.
        if (intent != null && ("cn.norriza.driver.LEAN".equals(intent.getAction()) || "com.avos.avoscloud.mi_notification_action".equals(intent.getAction()))) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //消息内容
                String jsonData = bundle.getString("com.avos.avoscloud.Data", "");
                Push push = JsonUtils.fromJson(jsonData, Push.class);
                // Returns without acting when the push cannot be parsed or has no custom params or
                // type.
                if (push == null || push.pushCustomParams == null|| TextUtils.isEmpty(push.pushCustomParams.type)) {
                    return;
                }

                switch (push.pushCustomParams.type) {

                    case "stopTracking":
                        // A stopTracking push without a deliveryItemId is dropped and is not
                        // passed to addPush either.
                        if (!TextUtils.isEmpty(push.pushCustomParams.deliveryItemId)) {
                            // Stopping is deferred: the callback runs handleStopTracking only
                            // after the trace service is connected.
                            TraceServiceImpl.connect(StopTrackingAction.create(this, push));
                        }
                        break;

                    default:
                        mainService.addPush(push);
                        break;
                }
            }
        }
    }

    /**
     * Runs once the trace service is connected. Tracing stops only when nothing is tracked or the
     * push names the current delivery, and only then is the forced-logout notice posted.
     */
    void handleStopTracking(Push push, ITraceService traceService) {
        Delivery currentDelivery = traceService.getCurrentDelivery();
        if (currentDelivery == null || push.pushCustomParams.deliveryItemId.equals(currentDelivery.deliveryItemId)) {
            // launchTime is reset to the current time before tracing stops.
            App.launchTime = System.currentTimeMillis();
            traceService.stopTrace();
            mainService.notifyForcedLogout(push);
        }
    }

    @Debug
    static void logIntent(Intent intent) throws Exception {
    }
}
