/*
 * Keeps TraceServiceImpl running by starting it from broadcasts. The outer receiver starts it on
 * any broadcast. The nested receiver also tracks connectivity in a static flag and, when the
 * network comes back, fetches data with api.getValidData. It stores the returned text under
 * "customerInfo".
 */
package cn.norriza.driver.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.android.TraceServiceImpl;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.util.CommonUtils;

import java.io.IOException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WakeUpReceiver extends BroadcastReceiver {

    public WakeUpReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts the trace service for any broadcast. The action is not checked.
        context.startService(new Intent(context, TraceServiceImpl.class));
    }

    /**
     * Nested receiver, injected straight from App.component rather than through mainComponent.
     */
    public static class WakeUpAutoStartReceiver extends BroadcastReceiver {
        @Inject
        App app;
        @Inject
        Api api;
        /**
         * Starts true, so the first offline change is recorded. Only an offline-to-online change
         * refetches data. Static, because the system makes a new receiver for each broadcast.
         */
        private static boolean connected = true;

        public WakeUpAutoStartReceiver() {
            super();
            App.component.inject(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // For the states connected, offline, offline, online: the first offline sets the
                // flag false, the second offline changes nothing, and online sets it true and
                // fetches once.
                if (connected && !CommonUtils.isNetworkAvailable(app)) {
                    connected = false;
                } else if (!connected && CommonUtils.isNetworkAvailable(app)) {
                    connected = true;
                    // 初始化数据
                    api.getValidData()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                protected void onError(int code, String errorBody) {
                                }

                                @Override
                                protected void onComplete() {
                                }

                                @Override
                                @SuppressLint("CommitPrefEdits")
                                protected void onSuccess(String returnData) throws IOException {
                                    // Stores the raw response text under "customerInfo". commit()
                                    // writes it to disk before returning.
                                    app.getSharedPreferences("customerInfo",
                                            Context.MODE_PRIVATE).edit().putString("customerInfo", returnData).commit();
                                }
                            });
                }
            }
            // Runs for every broadcast this receiver gets, whatever the connectivity outcome, and
            // uses the application context.
            app.startService(new Intent(app, TraceServiceImpl.class));
        }
    }
}
