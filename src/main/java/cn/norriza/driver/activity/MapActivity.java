/*
 * Shows the driver's current position and a driving route to one delivery flow's destination, and
 * starts turn-by-turn navigation to it. initData reads the flow from the intent, sets up the map,
 * and starts a LocationClient that reports fixes about every 10 seconds through the listener into
 * updateLocation. The first fix stores lastLocation and starts a single route search, and the
 * first route line found is drawn. A tap on the navigation button is throttled and then handled by
 * onNavClick. Navigation proceeds only once the static authorized and initialized flags from the
 * navigation SDK are set and a fix exists; startNavigation then opens NavActivity. Location
 * updates are torn down by a StopLocationEvent or by onDestroy.
 */
package cn.norriza.driver.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.norriza.driver.R;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.base.BaseNoToolbarActivity;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.bean.StopLocationEvent;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.util.RoutePlanResultListener;
import cn.norriza.driver.view.DrivingRouteOverlay;
import cn.norriza.driver.view.MyDrivingRouteOverlay;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.f;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class MapActivity extends BaseNoToolbarActivity {
    @Inject
    App app;
    @Inject
    Api api;

    @BindView(R.id.tv_map_blue)
    TextView mTvBlue;
    @BindView(R.id.tv_map_start)
    TextView mTvStart;
    @BindView(R.id.tv_map_end)
    TextView mTvEnd;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.fab_nav)
    FloatingActionButton mFabNav;

    private Delivery.DeliveryFlow deliveryFlow;

    private LocationClient locationClient;
    /**
     * The listener is built around this activity; initData registers it with the client and
     * onStopGettingLocationEvent unregisters it.
     */
    private BDLocationListener locationListener = MapLocationListener.create(this);
    /**
     * Most recent non-null fix; it stays null until the first one arrives, and onNavClick refuses
     * to navigate while it is null.
     */
    private BDLocation lastLocation;

    // LocationClient's private service connection, used to unbind the location service manually
    private static final Field connectionField;

    /**
     * Created lazily on the first fix. Its being non-null is what limits route planning to one
     * search per activity; onDestroy destroys it.
     */
    private RoutePlanSearch routeSearch;

    /**
     * Static, so once the SDK reports success the flags stay set for every later MapActivity in
     * the process; volatile so a write from an SDK callback is seen by onNavClick.
     */
    private volatile static boolean authorized;
    private volatile static boolean initialized;

    static {
        // If the lookup fails, the stack trace is printed and connectionField stays null, so the
        // later unbind attempt throws and is swallowed by its catch.
        Field field = null;
        Class<LocationClient> clientClass = LocationClient.class;
        try {
            field = clientClass.getDeclaredField("mConnection");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        connectionField = field;
    }

    /**
     * Null fixes are ignored. For the first fix, say at point A, it creates routeSearch and plans
     * from A to the flow's coordinates. Later fixes only update the address text and the location
     * marker, because routeSearch is then non-null.
     */
    void updateLocation(BDLocation location) {
        if (location != null) {
            lastLocation = location;
            mTvStart.setText(location.getAddrStr());
            mMapView.getMap().setMyLocationData(
                    new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build()
            );
            if (routeSearch == null) {
                routeSearch = RoutePlanSearch.newInstance();
                routeSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener() {
                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                        // The result may arrive after the view binding's unbind has set mMapView
                        // to null, so drawing is skipped in that case.
                        if (mMapView != null) {
                            if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null
                                    && drivingRouteResult.getRouteLines().size() > 0) {
                                // Only the first route line is drawn. Marker taps are routed to
                                // the overlay, and zoomToSpan fits the camera to the route.
                                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mMapView.getMap());
                                mMapView.getMap().setOnMarkerClickListener(overlay);
                                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                                overlay.addToMap();
                                overlay.zoomToSpan();
                            }
                        }
                    }
                });
                PlanNode startNode = PlanNode.withLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                // deliveryFlow is non-null here because initData finishes the activity before
                // starting location when the extra is missing.
                PlanNode endNode = PlanNode.withLocation(new LatLng(deliveryFlow.latitude, deliveryFlow.longitude));
                routeSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(startNode)
                        .to(endNode));
            }
        }
    }

    private void startNavigation() {
        // Requires lastLocation to be non-null, which onNavClick checks first. Longitude comes
        // before latitude here, and both points use BD09LL to match the "bd09ll" coordinates
        // requested from LocationClient.
        BNRoutePlanNode startNode = new BNRoutePlanNode(lastLocation.getLongitude(), lastLocation.getLatitude(),
                lastLocation.getAddrStr(), null, BNRoutePlanNode.CoordinateType.BD09LL);
        BNRoutePlanNode endNode = new BNRoutePlanNode(deliveryFlow.longitude, deliveryFlow.latitude,
                deliveryFlow.address, null, BNRoutePlanNode.CoordinateType.BD09LL);
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(startNode);
        list.add(endNode);
        // On a successful plan the SDK calls onJumpToNavigator, which opens NavActivity to host
        // guidance; a failed plan does nothing.
        BaiduNaviManager.getInstance().launchNavigator(this,
                list,
                1,
                true,
                new BaiduNaviManager.RoutePlanListener() {
                    @Override
                    public void onJumpToNavigator() {
                        startActivity(new Intent(MapActivity.this, NavActivity.class));
                    }

                    @Override
                    public void onRoutePlanFailed() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The translucent status flag is applied only on KitKat and later, where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_map;
    }

    @Override
    protected void initData() {
        // Injection happens first so the injected fields are set before anything below runs.
        App.component.inject(this);
        deliveryFlow = (Delivery.DeliveryFlow) getIntent().getSerializableExtra("flow");
        // Without a "flow" extra the activity ends before any map, location or navigation setup.
        if (deliveryFlow == null) {
            finish();
            return;
        }

        // Takes the characters at index 1 and 2; for example, a flowName of "ABCD" gives "BC"
        // followed by 地. A name shorter than 3 characters throws StringIndexOutOfBoundsException.
        mTvBlue.setText(deliveryFlow.flowName.substring(1, 3)+"地");
        mTvEnd.setText(deliveryFlow.address);

        mMapView.showZoomControls(false);
        UiSettings uiSettings = mMapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        mMapView.getMap().setMyLocationEnabled(true);

        MyLocationConfiguration config = new MyLocationConfiguration(AppConfig.baiduMapLocationMode, true, null);
        mMapView.getMap().setMyLocationConfigeration(config);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(AppConfig.baiduLocationMode);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(10000);//设置发起定位请求的间隔时间为10000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//打开gps
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(false);//设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(false);//设置是否需要POI结果
        option.setEnableSimulateGps(false);//设置是否允许GPS仿真结果

        locationClient.setLocOption(option);
        locationClient.start();

        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = getCacheDir();
        }
        // The navigation SDK is initialised here, ahead of any tap, so the flags are usually
        // already set by the time the button is pressed. Only auth status 0 counts as authorized.
        BaiduNaviManager.getInstance().init(this,
                cacheDir.toString(),
                BaiduNaviManager.class.getSimpleName(),
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String message) {
                        if (status == 0) {
                            authorized = true;
                        }
                    }

                    @Override
                    public void initStart() {

                    }

                    @Override
                    public void initSuccess() {
                        initialized = true;
                    }

                    @Override
                    public void initFailed() {

                    }
                }, null, null, null);
        // throttleFirst passes the first tap in each 2-second window and drops the rest. Errors go
        // to StackTraceLogAction.
        RxView.clicks(mFabNav)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MapNavClickAction.create(this, cacheDir),
                        StackTraceLogAction.getInstance());
    }

    /**
     * Handles three cases. If the SDK is not ready, it initialises again. If there is no fix yet,
     * it restarts location and asks the user to wait. Otherwise it navigates. For example, with
     * authorized true and initialized false, a tap re-inits; initSuccess then sets initialized,
     * sees authorized and re-enters here, which next checks lastLocation.
     */
    void onNavClick(final File cacheDir, Void v) {
        if (!authorized || !initialized) {
            // navigation SDK not ready yet: initialize again and go on once it is
            BaiduNaviManager.getInstance().init(this,
                    cacheDir.toString(),
                    BaiduNaviManager.class.getSimpleName(),
                    new BaiduNaviManager.NaviInitListener() {
                        @Override
                        public void onAuthResult(int status, String message) {
                            // Whichever of the auth and init callbacks arrives second goes on
                            // as a tap would, so navigation waits for a fix there too.
                            if (status == 0) {
                                authorized = true;
                                if (initialized) {
                                    onNavClick(cacheDir, v);
                                }
                            }
                        }

                        @Override
                        public void initStart() {

                        }

                        @Override
                        public void initSuccess() {
                            initialized = true;
                            if (authorized) {
                                onNavClick(cacheDir, v);
                            }
                        }

                        @Override
                        public void initFailed() {

                        }
                    }, null, null, null);
        } else if (lastLocation == null) {
            // The client may have been stopped by onStopGettingLocationEvent, so it is started
            // again before an immediate request is made.
            if (locationClient != null) {
                locationClient.start();
                locationClient.requestLocation();
            }
            Snackbar.make(mFabNav, "请等待定位完成之后再使用导航功能", Snackbar.LENGTH_LONG)
                    .show();
        } else {
            startNavigation();
        }
    }

    /**
     * Bus subscriber for StopLocationEvent; onDestroy also calls it with null, which is fine
     * because the event is not read.
     */
    @Subscribe
    public void onStopGettingLocationEvent(StopLocationEvent event) {
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        try {
            // Unbinds the client's location service connection read through reflection. Any
            // exception is ignored, including a null connectionField or a connection that is not
            // bound.
            unbindService((ServiceConnection) connectionField.get(locationClient));
        } catch (Exception e) {

        }
        // Stops the service of class f.
        stopService(new Intent(this, f.class));
    }

    @Override
    protected void onDestroy() {
        // The route search is released first, then location is stopped.
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        onStopGettingLocationEvent(null);
        super.onDestroy();
        // Guarded because the binding's unbind sets mMapView to null.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's lifecycle forwarded to it; onPause below does the same.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }
}
