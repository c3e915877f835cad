/*
 * Runs as a sticky foreground service that loads the driver's current delivery, starts a Baidu
 * trace for the signed-in customer and reports when the driver reaches a delivery stage's
 * geofence. A start or bind either fetches the item list and then the first solved item's delivery
 * when no state is cached, or starts or stops the trace depending on whether solved items remain.
 * Fence arrivals come from trace push messages and from uploadLocation distance checks; both pass
 * through triggeredFenceIds before reachFence posts them. A successful post marks stages done,
 * re-stores the delivery and broadcasts it, while stopTrace clears the cached state and tears down
 * the trace client. Delivery state sits in static fields, so every instance in the process shares
 * it.
 */
package cn.norriza.driver.service.android;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import cn.norriza.driver.annotation.Debug;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.bean.ActionButtonEvent;
import cn.norriza.driver.bean.DeliveryUpdatedEvent;
import cn.norriza.driver.bean.StopLocationEvent;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.domain.CustomerInfo;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.DeliveryItemListView;
import cn.norriza.driver.domain.GeoFencePush;
import cn.norriza.driver.domain.LatLngRadius;
import cn.norriza.driver.domain.ReachFenceForm;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.subscriber.OnNextNotSuccessful;
import cn.norriza.driver.net.TextBodySubscriber;
import cn.norriza.driver.service.DeliveryPushManager;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.util.DeliveryFlowUtils;
import cn.norriza.driver.util.JsonUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.Trace;
import com.hwangjr.rxbus.RxBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TraceServiceImpl extends Service implements ITraceService {

    /**
     * String.hashCode is fixed by the language specification, so the same id comes back on every
     * start, even though it may be negative.
     */
    public static final int NOTIFICATION_ID = TraceServiceImpl.class.getName().hashCode();

    // placeholder: service id of the Baidu trace service
    private static final long TRACE_SERVICE_ID = 0L;

    /**
     * connect casts the received IBinder to TraceBinder, so binding only works from inside the
     * same process.
     */
    private final IBinder binder = new TraceBinder();

    /**
     * Fence ids already reported or still being posted for the current trace, which keeps the push
     * path and the location path from posting one fence twice. It is cleared on a customer change
     * and after a successful stop, and a single id is removed when its post throws.
     */
    private Set<Integer> triggeredFenceIds = new HashSet<>();

    private Trace trace;

    private LBSTraceClient traceClient;

    /**
     * Holds the pending one-minute recheck timer. It is unsubscribed before each new start, in
     * each start callback and on stop, so at most one recheck is pending.
     */
    private Subscription traceSubscription;


    @Inject
    App app;

    @Inject
    Api api;

    @Inject
    DeliveryPushManager mainService;

    /**
     * Injection runs in the constructor, so app, api and mainService are set before any lifecycle
     * callback uses them.
     */
    public TraceServiceImpl() {
        App.component
                .mainComponent(new ServiceModule())
                .inject(this);
        RxBus.get().register(this);
    }

    /**
     * Returns three states: null while the item list or delivery is not loaded, true when the
     * loaded list has no solved items, and false otherwise. For example, a cached list with an
     * empty solved list and a cached delivery gives true.
     */
    @Override
    public Boolean shouldStopTrace() {
        return deliveryItemList == null || delivery == null ? null
                : deliveryItemList.solvedDeliveryItemList == null || deliveryItemList.solvedDeliveryItemList.size() <= 0;
    }

    @Debug
    static void log(String m) {
    }



    /**
     * Static, so the cached item list outlives any one service instance and is shared with every
     * caller in the process.
     */
    private static DeliveryItemListView deliveryItemList;

    private static Delivery delivery;

    /**
     * Derived from delivery and kept in step with it only through updateDeliveryState.
     */
    private static List<Delivery.DeliveryFlow> deliveryFlows;


    /**
     * Runs on every start and every bind. It goes foreground, starts the companion services, then
     * picks one of three paths from the cached state. START_STICKY asks the system to recreate the
     * service after it is killed.
     */
    private int startTracing(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, new Notification());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startService(new Intent(app, TraceNotificationService.class));
        }
        startService(new Intent(app, WatchDogService.class));
        // With nothing cached, the list and the delivery are fetched in sequence, and the trace
        // starts only after the delivery body parses.
        if (deliveryItemList == null || delivery == null) {
            api.getDeliveryItemList().flatMap(this::handleDeliveryResponse)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TextBodySubscriber() {

                @Override
                protected void onTextBody(String responseBody) throws IOException {
                    // This local shadows the static delivery field. updateDeliveryState(false,
                    // ...) stores it, and a null parse result leaves the cached state untouched
                    // and no trace started.
                    Delivery delivery = JsonUtils.fromJson(responseBody, Delivery.class);
                    if (delivery != null) {
                        updateDeliveryState(false, delivery);
                        startTrace();
                    }
                }
            });
        } else if (deliveryItemList.solvedDeliveryItemList == null || deliveryItemList.solvedDeliveryItemList.size() <= 0) {
            stopTrace();
        } else {
            startTrace();
        }
        return Service.START_STICKY;
    }

    /**
     * When the response succeeds and parses, it stores the list and chains to getDelivery for the
     * first solved item's id. If the solved list is empty it stops the trace instead. Every other
     * case, including that one, falls through to OnNextNotSuccessful.handleResponse, whose
     * observable the chain continues with.
     */
    Observable handleDeliveryResponse(Response response) {
        if (response.isSuccessful()) {
            DeliveryItemListView deliveryItemListView = JsonUtils.fromJson(response, DeliveryItemListView.class);
            if (deliveryItemListView != null) {
                updateItemListState(false, deliveryItemListView);
                if (deliveryItemListView.solvedDeliveryItemList != null
                        && deliveryItemListView.solvedDeliveryItemList.size() > 0) {
                    return api.getDelivery(deliveryItemListView.solvedDeliveryItemList.get(0).id);
                } else {
                    stopTrace();
                }
            }
        }
        return new OnNextNotSuccessful().handleResponse(response);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return startTracing(intent, flags, startId);
    }

    /**
     * Binds with BIND_AUTO_CREATE, passes the service interface to the callback, then unbinds
     * straight away. The binding therefore lasts only for the callback, and the returned reference
     * is used as a plain in-process object.
     */
    public static void connect(final TraceServiceCallback callback) {
        App.instance.bindService(new Intent(App.instance, TraceServiceImpl.class),
                new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                        callback.onTraceServiceReady(((TraceBinder) iBinder).getService());
                        App.instance.unbindService(this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {

                    }
                }, BIND_AUTO_CREATE);

    }

    /**
     * Binding runs the same start logic as startService, so connect also loads state or starts the
     * trace.
     */
    @Override
    public IBinder onBind(Intent intent) {
        startTracing(intent, 0, 0);
        return binder;
    }

    /**
     * Called from both onTaskRemoved and onDestroy, so removing the task or destroying the service
     * immediately asks the system for this service and the watchdog again.
     */
    private void restartServices(Intent rootIntent) {
        log("进程被杀!");
        startService(new Intent(app, TraceServiceImpl.class));
        startService(new Intent(app, WatchDogService.class));
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        restartServices(rootIntent);
    }

    @Override
    public void onDestroy() {
        restartServices(null);
    }

    private final class TraceBinder extends Binder {

        public ITraceService getService() {
            return TraceServiceImpl.this;
        }

    }


    /**
     * Reads the JSON stored under the "customerInfo" key in private preferences, falling back to
     * an empty string when the key is missing. Callers treat a null result as having no customer
     * and do nothing.
     */
    public CustomerInfo getCustomerInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("customerInfo", MODE_PRIVATE);
        return JsonUtils.fromJson(sharedPreferences.getString("customerInfo", ""), CustomerInfo.class);
    }

    /**
     * Returns without effect unless all of these hold: below API 23, or the three runtime
     * permissions are granted; the network or GPS provider is enabled; and customer info, delivery
     * and item list are all present. Calling it again reuses the trace and the client and restarts
     * the trace with a fresh listener.
     */
    @Override
    public void startTrace() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (
                checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )) {
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (networkEnabled || gpsEnabled) {
                CustomerInfo ci = getCustomerInfo();
                if (ci != null && delivery != null && deliveryItemList != null) {
                    // The trace entity is the customer id as a string. For a different customer,
                    // the old trace and reported fences are dropped and the old client destroyed,
                    // so the new entity's fences are not suppressed.
                    if (trace != null && !String.valueOf(ci.id).equals(trace.getEntityName())) {
                        trace = null;
                        if (traceClient != null) {
                            traceClient.onDestroy();
                        }
                        traceClient = null;
                        triggeredFenceIds.clear();
                    }
                    // The Trace object is built once per customer, with the customer id as its
                    // entity name, which is what both the comparison above and stopTrace check.
                    if (trace == null) {
                        trace = new Trace(app, TRACE_SERVICE_ID, String.valueOf(ci.id), 2);
                    }
                    // The client is built once with a 15/90 interval and the configured location
                    // mode, then reused until a customer change or a successful stop destroys it.
                    if (traceClient == null) {
                        traceClient = new LBSTraceClient(app);
                        traceClient.setInterval(15, 90);
                        traceClient.setLocationMode(AppConfig.baiduTraceLocationMode);
                        traceClient.setProtocolType(0);
                    }
                    // Drops any recheck timer left over from an earlier start, since a new start
                    // result will schedule its own.
                    if (traceSubscription != null) {
                        traceSubscription.unsubscribe();
                    }
                    OnStartTraceListener listener = new OnStartTraceListener() {
                        @Override
                        public void onTraceCallback(int errorNo, String message) {
                            if (traceSubscription != null) {
                                traceSubscription.unsubscribe();
                            }
                            // Only the listed result codes schedule a recheck one minute later;
                            // any other code leaves no timer pending.
                            switch (errorNo) {
                                case 10000:
                                case 10001:
                                case 10002:
                                case 10003:
                                case 10004:
                                case 10007:
                                    traceSubscription = Observable.timer(1, TimeUnit.MINUTES)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(this::checkTraceState, Throwable::printStackTrace);
                                    break;
                            }
                        }


                        // Does nothing while shouldStopTrace is null.
                        void checkTraceState(Long aLong) {
                            Boolean shouldStopTrace = shouldStopTrace();
                            if (shouldStopTrace != null) {
                                if (shouldStopTrace) {
                                    stopTrace();
                                } else {
                                    startTrace();
                                }
                            }
                        }

                        // Only the two listed message types whose parsed action is 1 count as
                        // fence events. An id already in triggeredFenceIds is ignored, so a push
                        // and a location fix for the same fence post once.
                        @Override
                        public void onTracePushCallback(byte messageType, String message) {
                            if (messageType == 0x03 || messageType == 0x04) {
                                GeoFencePush geoFencePush = JsonUtils.fromJson(message, GeoFencePush.class);
                                if (geoFencePush != null && geoFencePush.action == 1) {
                                    int fenceId = geoFencePush.fence_id;
                                    if (!triggeredFenceIds.contains(fenceId)) {
                                        triggeredFenceIds.add(fenceId);
                                        reachFence(fenceId);
                                    }
                                }
                            }
                        }
                    };
                    traceClient.startTrace(trace, listener);
                }
            }
        }
    }


    /**
     * Walks the delivery's flows in order. It returns early, posting ActionButtonEvent, when a
     * flow with showStatus 1 already has its fence reached, when no candidate flow remains, or
     * when the fix lies in no candidate's fence. Candidates are flows not in status 2, with the
     * fence not yet reached, whose name has one of the three stage keywords. The flows come from
     * the delivery argument, but reachFence looks the id up in the static deliveryFlows.
     */
    @Override
    public void uploadLocation(BDLocation bdLocation, Delivery delivery) {
        if (bdLocation != null && delivery != null) {
            LatLng bdLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            List<LatLngRadius> calcList = new ArrayList<>();
            List<Delivery.DeliveryFlow> flows = DeliveryFlowUtils.getDeliveryFlows(delivery);
            for (Delivery.DeliveryFlow flow : flows) {
                if (flow.showStatus == 1 && flow.fenceIndex) {
                    RxBus.get().post(new ActionButtonEvent());
                    return;
                }
                if (flow.showStatus != 2 && !flow.fenceIndex && (flow.flowName.contains("提柜") || flow.flowName.contains("提货") || flow.flowName.contains("卸货"))) {
                    calcList.add(new LatLngRadius(flow.fenceId, flow.latitude, flow.longitude, flow.radius));
                }
            }
            if (calcList.isEmpty()) {
                RxBus.get().post(new ActionButtonEvent());
                return;
            }
            // A fix counts as inside when its distance is between 0 and the radius. If the native
            // distance library is not linked, every candidate is marked inside.
            for (LatLngRadius latLngRadius : calcList) {
                try {
                    double dis = DistanceUtil.getDistance(bdLatLng, latLngRadius.latLng);
                    latLngRadius.inFence = dis >= 0 && dis <= latLngRadius.radius;
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    latLngRadius.inFence = true;
                }

            }
            // -1 marks "none inside". Because the loop keeps overwriting, the last inside
            // candidate in flow order wins; for example, with fence 7 outside and fence 9 inside,
            // lastFenceId becomes 9.
            int lastFenceId = -1;
            for (LatLngRadius latLngRadius : calcList) {
                if (latLngRadius.inFence) {
                    lastFenceId = latLngRadius.fenceId;
                }
            }
            if (lastFenceId == -1) {
                RxBus.get().post(new ActionButtonEvent());
                return;
            }
            if (!triggeredFenceIds.contains(lastFenceId)) {
                triggeredFenceIds.add(lastFenceId);
                reachFence(lastFenceId);
            }
        }
    }


    /**
     * Posts an arrival for the first cached flow with this fence id. Keywords are tested in the
     * order 0, 1, 2, so a name holding two keywords gets the earlier index, and a name with none
     * posts nothing. On success the id stays in triggeredFenceIds, so the same fence is not posted
     * again for this trace.
     */
    public void reachFence(int fenceId) {
        if (delivery != null) {
            Delivery.DeliveryFlow currentFlow = null;
            for (Delivery.DeliveryFlow flow : deliveryFlows) {
                if (flow.fenceId == fenceId) {
                    currentFlow = flow;
                    break;
                }
            }
            if (currentFlow != null) {
                ReachFenceForm reachFenceForm = new ReachFenceForm();
                reachFenceForm.deliveryItemId = delivery.deliveryItemId;
                reachFenceForm.index = -1;
                if (currentFlow.flowName.contains("提柜")) {
                    reachFenceForm.index = 0;
                } else if (currentFlow.flowName.contains("提货")) {
                    reachFenceForm.index = 1;
                } else if (currentFlow.flowName.contains("卸货")) {
                    reachFenceForm.index = 2;
                }
                if (reachFenceForm.index != -1) {
                    api.postReachFence(VisitorRegistrar.toJsonBody(reachFenceForm))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onReachFenceResponse(reachFenceForm, response), throwable -> {
                                // Not reported: the next fix or push in this fence reports it again.
                                triggeredFenceIds.remove(fenceId);
                                throwable.printStackTrace();
                            });
                }
            }
        }
    }

    /**
     * The stage flags are cumulative: index 1 also marks the cabinet stage, and index 2 marks the
     * cabinet, load and unload stages. A failed HTTP response changes nothing here, and its fence
     * id stays in triggeredFenceIds.
     */
    void onReachFenceResponse(ReachFenceForm reachFenceForm, Response response) {
        if (delivery != null && response.isSuccessful()) {

            switch (reachFenceForm.index) {
                case 0:
                    delivery.mentionedCabinet.fenceIndex = true;
                    break;
                case 1:
                    if (delivery.mentionedCabinet != null) {
                        delivery.mentionedCabinet.fenceIndex = true;
                    }
                    delivery.load.fenceIndex = true;
                    break;
                case 2:
                    if (delivery.mentionedCabinet != null) {
                        delivery.mentionedCabinet.fenceIndex = true;
                    }
                    delivery.load.fenceIndex = true;
                    delivery.unload.fenceIndex = true;
                    break;
                default:
                    break;
            }

            // Re-storing the delivery rebuilds deliveryFlows from the flags just set, before
            // listeners and mainService receive it.
            updateDeliveryState(false, delivery);
            DeliveryUpdatedEvent event = new DeliveryUpdatedEvent();
            event.delivery = delivery;
            RxBus.get().post(event);
            mainService.addDelivery(delivery);
        }
    }

    /**
     * Acts only when a trace exists for the current customer. It rebuilds the client if a previous
     * stop destroyed it. On success it destroys the client, posts StopLocationEvent, resets
     * App.launchTime and forgets the reported fences; on the two listed failure codes it only
     * resets App.launchTime.
     */
    @Override
    public void stopTrace() {
        CustomerInfo ci = getCustomerInfo();
        if (ci != null && trace != null && String.valueOf(ci.id).equals(trace.getEntityName())) {
            if (traceClient == null) {
                traceClient = new LBSTraceClient(app);
                traceClient.setInterval(15, 90);
                traceClient.setLocationMode(AppConfig.baiduTraceLocationMode);
                traceClient.setProtocolType(0);
            }

            if (traceSubscription != null) {
                traceSubscription.unsubscribe();
            }

            // Cleared before the stop result arrives, so shouldStopTrace returns null until the state is
            // reloaded.
            updateDeliveryState(true, null);
            updateItemListState(true, null);

            traceClient.stopTrace(trace, new OnStopTraceListener() {
                @Override
                public void onStopTraceSuccess() {
                    if (traceClient != null) {
                        traceClient.onDestroy();
                        traceClient = null;
                    }
                    RxBus.get().post(new StopLocationEvent());
                    App.launchTime = System.currentTimeMillis();
                    triggeredFenceIds.clear();
                }

                @Override
                public void onStopTraceFailed(int errorNo, String message) {
                    switch (errorNo) {
                        case 11000:
                        case 11001:
                            App.launchTime = System.currentTimeMillis();
                            break;
                    }
                }
            });
        }
    }

    /**
     * With allowNull false a null delivery is ignored, so a failed parse cannot wipe the cached
     * delivery; stopTrace passes true to clear it. deliveryFlows is recomputed from whatever gets
     * stored.
     */
    @Override
    public void updateDeliveryState(boolean allowNull, Delivery delivery) {
        if (allowNull || delivery != null) {
            TraceServiceImpl.delivery = delivery;
            deliveryFlows = DeliveryFlowUtils.getDeliveryFlows(TraceServiceImpl.delivery);
        }
    }

    @Override
    public Delivery getCurrentDelivery() {
        return delivery;
    }

    /**
     * Follows the same rule as updateDeliveryState: a null list is stored only when allowNull is
     * true.
     */
    @Override
    public void updateItemListState(boolean allowNull, DeliveryItemListView deliveryItemListView) {
        if (allowNull || deliveryItemListView != null) {
            deliveryItemList = deliveryItemListView;
        }
    }


}
