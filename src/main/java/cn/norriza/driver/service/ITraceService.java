/*
 * Declares the location-tracing contract: start and stop tracing, upload a Baidu location for a
 * delivery, and refresh the delivery and item-list state. A callback hands over the service once
 * it is ready. The holder gives out one shared TraceServiceImpl, built eagerly when the holder
 * class first loads.
 */
package cn.norriza.driver.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.DeliveryItemListView;
import cn.norriza.driver.service.android.TraceServiceImpl;

import com.baidu.location.BDLocation;

public interface ITraceService {
    /**
     * 启动追踪服务。
     */
    void startTrace();

    void uploadLocation(BDLocation location, Delivery delivery);

    void updateDeliveryState(boolean allowNull, Delivery delivery);

    void updateItemListState(boolean allowNull, DeliveryItemListView view);

    /**
     * 停止追踪服务。
     */
    void stopTrace();

    Delivery getCurrentDelivery();

    Boolean shouldStopTrace();

    interface TraceServiceCallback {
        void onTraceServiceReady(ITraceService traceService);
    }

    class TraceNotificationService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Goes to the foreground under the same notification ID as TraceServiceImpl, with a
            // blank notification, then stops itself at once.
            startForeground(TraceServiceImpl.NOTIFICATION_ID, new Notification());
            stopSelf();
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    class TraceServiceHolder {
        private static final ITraceService traceService = new TraceServiceImpl();

        public static ITraceService getInstance() {
            return traceService;
        }
    }
}
