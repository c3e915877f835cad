/*
 * Shows one delivery, found by the intent's "id" extra, as a refreshable list with an action bar,
 * a cargo card and a floating menu of phone numbers. initData injects services and starts the
 * first load. Each successful load stores the parsed delivery, connects to the trace service
 * unless noLocation is set, restarts the location client and binds the views. Each action first
 * asks for phone, storage and location permissions and then needs a network or GPS provider. With
 * both off it opens the location settings under a request code from 401 to 405, and
 * onActivityResult repeats the action.
 */
package cn.norriza.driver.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norriza.driver.R;
import cn.norriza.driver.adapter.DetailAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.base.BaseNoToolbarActivity;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.bean.ActionButtonEvent;
import cn.norriza.driver.bean.DeliveryUpdatedEvent;
import cn.norriza.driver.bean.DeliveryListRefreshEvent;
import cn.norriza.driver.bean.DetailCancelEvent;
import cn.norriza.driver.bean.DetailRefreshEvent;
import cn.norriza.driver.bean.StopLocationEvent;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.DeliveryPushManager;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.service.RecyclerAdapterController;
import cn.norriza.driver.service.android.TraceServiceImpl;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.util.DeliveryFlowUtils;
import cn.norriza.driver.util.DialogUtils;
import cn.norriza.driver.util.JsonUtils;
import cn.norriza.driver.view.AutoCardView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.f;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding.view.RxView;
import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailActivity extends BaseNoToolbarActivity {

    /**
     * Application object; the toasts and the TedPermission checks use it as their context rather
     * than this screen.
     */
    @Inject
    App app;

    @Inject
    Api api;

    /**
     * Receives the adapter in bindDelivery and is reset in onDestroy; updateActionButton does
     * nothing while it is null.
     */
    @Inject
    RecyclerAdapterController adapterController;

    /**
     * Its notifications are cancelled once an unload succeeds and tracing is stopped.
     */
    @Inject
    DeliveryPushManager deliveryManager;

    /**
     * Hosts the blurred overlay image and is the view whose drawing cache gets blurred for the
     * cargo popup.
     */
    @BindView(R.id.root_detail)
    CoordinatorLayout mRootView;

    @BindView(R.id.swipe_container)
    SimpleSwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.recycler_detail)
    SimpleRecyclerView mRecyclerView;

    @BindView(R.id.ll_detail_action)
    LinearLayout mLlAction;

    /**
     * Large action button; updateActionButton sets its text and handler, and onActivityResult
     * replays its click.
     */
    @BindView(R.id.btn_detail_large)
    Button mBtnLarge;

    @BindView(R.id.btn_detail_cancel)
    Button mBtnCancel;

    /**
     * Take-order button; the reject-mode toggle animates its width and text.
     */
    @BindView(R.id.btn_detail_ok)
    Button mBtnOk;

    @BindView(R.id.tv_detail_platenum)
    TextView mTvPlateNum;

    @BindView(R.id.tv_detail_goodsnum)
    TextView mTvGoodsNum;

    @BindView(R.id.cv_cargoinfo)
    AutoCardView mCvCargoInfo;

    @BindView(R.id.iv_detail_toolbar)
    ImageView mIvToolbar;

    /**
     * Parent passed to showAtLocation for the cargo popup; the popup's coordinates come from the
     * cargo card, not from this layout.
     */
    @BindView(R.id.ll_popu_parent)
    LinearLayout llPopuParent;

    @BindView(R.id.fab_menu)
    FloatingActionMenu mFabMenu;

    @BindView(R.id.fab_dispatcher)
    FloatingActionButton fabDispatcher;

    @BindView(R.id.fab_load)
    FloatingActionButton fabLoad;

    @BindView(R.id.fab_unload)
    FloatingActionButton fabUnload;

    @BindView(R.id.fl_rootview)
    FrameLayout flRootview;

    @BindView(R.id.ll_detail_back)
    LinearLayout llDetailBack;

    /**
     * Static, so the receivers can tell which delivery the detail screen in front shows: each
     * screen sets it when it starts, and loads its own intent's id.
     */
    public static String deliveryId;

    // The service connection of LocationClient is private; it is read by reflection to unbind it
    private static Field connectionField;

    static {
        // If the field is missing, connectionField stays null; the reflective read in
        // onStopGettingLocationEvent then throws inside its try block and the unbind is skipped.
        Class<LocationClient> clientClass = LocationClient.class;
        try {
            connectionField = clientClass.getDeclaredField("mConnection");
            connectionField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private DetailAdapter adapter;

    /**
     * CargoInfoPreDrawListener sets this when the blur finishes; dismissPopups removes it from the
     * root view but keeps the reference.
     */
    ImageView blurredImage;

    /**
     * onCancelClick checks both animators to ignore taps while a toggle is running, and onDestroy
     * cancels them.
     */
    private ValueAnimator widthAnimator;

    private ValueAnimator translateAnimator;

    /**
     * True while the action bar offers "cannot take order": takeOrder then sends a reject request,
     * and back or the cancel button leaves the mode.
     */
    private boolean rejectMode;

    /**
     * Throttled click stream on the large button for the goods and unload steps. It is
     * unsubscribed before a new one is made, so one tap does not fire both an old and a new
     * handler.
     */
    private Subscription clickSubscription;

    private PopupWindow cargoPopup; // The popup window of the cargo information

    /**
     * Null until the first load succeeds or a DeliveryUpdatedEvent arrives; several handlers
     * return early while it is null.
     */
    Delivery delivery;

    /**
     * One listener is shared by every LocationClient that startLocation creates, so unregistering
     * always targets the same object.
     */
    private BDLocationListener locationListener = DetailLocationListener.create(this);

    private LocationClient locationClient;

    /**
     * Comes from the "doNotGetLocation" extra. When true, no trace service is connected after
     * loads or actions, and the location client is created but never started.
     */
    private boolean noLocation;

    /**
     * Each fix opens a trace service connection with a callback that carries the fix; sendLocation
     * is the step that uploads a fix together with the delivery current at that moment.
     */
    void onLocationReceived(BDLocation bdLocation) {
        TraceServiceImpl.connect(TraceLocationCallback.create(this, bdLocation));
    }

    void sendLocation(BDLocation bdLocation, ITraceService service) {
        service.uploadLocation(bdLocation, delivery);
    }

    @OnClick(R.id.ll_detail_back) void onBackClick(View v) {
        finish();
    }

    /**
     * Each of the three menu buttons does nothing until a delivery is loaded, then offers a call
     * to the matching phone number and closes the menu with animation.
     */
    @OnClick(R.id.fab_dispatcher) void onDispatcherCall(View v) {
        if (delivery != null) {
            DialogUtils.showFormattedCallDialog(this, "调度员", delivery.adminPhone);
            mFabMenu.close(true);
        }
    }

    @OnClick(R.id.fab_load) void onLoadCall(View v) {
        if (delivery != null) {
            DialogUtils.showFormattedCallDialog(this, "提货联系人", delivery.loadPhone);
            mFabMenu.close(true);
        }
    }

    @OnClick(R.id.fab_unload) void onUnloadCall(View v) {
        if (delivery != null) {
            DialogUtils.showFormattedCallDialog(this, "卸货联系人", delivery.unloadPhone);
            mFabMenu.close(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {

        // Injection must come first; api, adapterController and deliveryManager are read by
        // everything below.
        App.component.mainComponent(new ServiceModule()).inject(this);

        // Read the delivery id and the location flag from the intent
        deliveryId = getIntent().getStringExtra("id");
        // Defaults to false, so location and tracing are on unless the caller opts out.
        noLocation = getIntent().getBooleanExtra("doNotGetLocation", false);
        // A missing or empty id closes the screen before any view or load is set up, so adapter
        // stays null.
        if (TextUtils.isEmpty(deliveryId)) {
            finish();
        } else {
            // Initialize the swipe-to-refresh view
            initSwipeRefresh();

            // Initialize the recycler view
            initRecycler();

            applyCardColors();

            // Load data via web service
            loadDelivery(true);

            // Configure the animation of floating action button
            setupFabAnimation();
        }
    }

    /**
     * The spinner starts right away because the first load follows; bindDelivery or the load's
     * failure handler turns it off.
     */
    private void initSwipeRefresh() {
        mSwipeContainer.setColorSchemeResources(R.color.colorAccent);
        mSwipeContainer.setOnRefreshListener(DetailRefreshListener.create(this));
        mSwipeContainer.setRefreshing(true);
    }

    /**
     * Reloads without changing whether the trace service is started or stopped.
     */
    void reloadDelivery() {
        loadDelivery(false);
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Ignored while the views are not bound; otherwise shows the spinner and reloads without
     * touching tracing.
     */
    @Subscribe public void onRefreshEvent(DetailRefreshEvent event) {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(true);
            loadDelivery(false);
        }
    }

    /**
     * Replaces the delivery without a request and passes true, so the action button is rebuilt
     * from the new flows; events with no delivery are ignored.
     */
    @Subscribe public void onPassDeliveryEvent(DeliveryUpdatedEvent event) {
        if (mSwipeContainer != null && event.delivery != null) {
            delivery = event.delivery;
            bindDelivery(true);
        }
    }

    @Subscribe public void onFinishEvent(DetailCancelEvent event) {
        finish();
    }

    @Subscribe public void onActionButtonEvent(ActionButtonEvent event) {
        updateActionButton();
    }

    /**
     * Reads the id from the intent again rather than the static deliveryId, which another detail
     * screen may have overwritten. The request runs on the IO scheduler, its result arrives on the
     * main thread, and bindToLifecycle ties it to this screen's lifecycle.
     */
    private void loadDelivery(final boolean needProcessTraceService) {
        api.getDelivery(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new DeliverySubscriber(needProcessTraceService));
    }

    /**
     * Shows a loaded delivery; with needProcessTraceService it also starts or stops tracing.
     */
    class DeliverySubscriber extends ResponseSubscriber {
        private final boolean needProcessTraceService;

        DeliverySubscriber(boolean needProcessTraceService) {
            this.needProcessTraceService = needProcessTraceService;
        }

        /**
         * Any delivery already shown stays on screen; only the spinner stops and the server's
         * message is shown.
         */
        @Override protected void onFailure(int code, String msg) {
            mSwipeContainer.setRefreshing(false);
            Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
        }

        /**
         * The session is not accepted, so the login screen opens and this one closes.
         */
        @Override protected void onUnauthorized() {
            mSwipeContainer.setRefreshing(false);
            startActivity(new Intent(DetailActivity.this, LoginActivity.class));
            finish();
        }

        /**
         * Both branches end in startLocation and bindDelivery(false). The action button is not
         * rebuilt here, only by a DeliveryUpdatedEvent or an ActionButtonEvent.
         */
        @Override protected void onSuccess(String body) throws IOException {
            delivery = JsonUtils.fromJson(body, Delivery.class);
            if (!noLocation) {
                TraceServiceImpl.connect(DeliveryTraceServiceCallback.create(this, needProcessTraceService));
            } else {
                startLocation();
                bindDelivery(false);
            }
        }

        /**
         * The trace service gets the delivery before the location client starts; the permission
         * check and the trace start or stop follow only on the first load.
         */
        void onTraceServiceReady(boolean needProcessTraceService, ITraceService traceService) {
            // Pass the delivery to the trace service
            traceService.updateDeliveryState(false, delivery);
            startLocation();
            bindDelivery(false);

            // Start or stop the trace service as needed
            if (needProcessTraceService) {
                checkLocationPermission(traceService);
            }
        }
    }

    private void checkLocationPermission(final ITraceService traceService) {
        // This value has three states: null leaves tracing as it is, true stops it, and false asks
        // for permissions and then starts it. Testing for null first keeps the unboxing in the
        // inner if from throwing.
        Boolean shouldStopTrace = traceService.shouldStopTrace();
        if (shouldStopTrace != null) {
            if (shouldStopTrace)
                traceService.stopTrace();
            else {
                new TedPermission(app)
                        .setRationaleMessage("我们需要使用以下 Android 权限以开启轨迹跟踪服务: 电话、存储空间和位置信息。\n当 Android 系统请求将这些权限授予 示例物流 时，请选择『允许』。")
                        .setDeniedMessage("如果您不授予 示例物流 电话、存储空间和位置信息权限，您将不能正常使用轨迹跟踪服务。")
                        .setRationaleConfirmText("确定")
                        .setDeniedCloseButtonText("关闭")
                        .setGotoSettingButtonText("设定")
                        .setPermissionListener(new TracePermissionListener(traceService))
                        .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                        .check();
            }
        }
    }

    /**
     * Starts tracing once the permissions are granted and a location provider is on (request 405).
     */
    class TracePermissionListener implements PermissionListener {
        private final ITraceService traceService;

        TracePermissionListener(ITraceService traceService) {
            this.traceService = traceService;
        }

        /**
         * Example: with the network provider off and GPS on, a provider counts as enabled and the
         * trace starts. Only with both off does the non-cancelable dialog open the location
         * settings under request 405.
         */
        @Override public void onPermissionGranted() {
            LocationManager locationManager
                    = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!networkEnabled && !gpsEnabled) {
                new AlertDialog.Builder(DetailActivity.this).setCancelable(false)
                        .setTitle("需要高精确度定位模式")
                        .setMessage("开启轨迹跟踪服务需要高精确度定位模式 (使用 GPS、WLAN 或移动网络确定位置)。\n请点击『确定』，在弹出的系统设置界面中选择『位置信息模式』为『高精确度』。")
                        .setPositiveButton("确定", TraceSettingsDialogListener.create(this))
                        .show();
            } else {
                traceService.startTrace();
            }
        }

        void openLocationSettings(DialogInterface dialog, int which) {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 405);
        }

        /**
         * A denial does nothing further here, and the trace is not started.
         */
        @Override public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    }

    /**
     * Card and status bar colors follow ColorUIUtils.sDay; the status bar is tinted only on
     * Lollipop and later, where Window.setStatusBarColor exists.
     */
    private void applyCardColors() {
        mCvCargoInfo.setCardBackgroundColor(ColorUIUtils.sDay
                ? getResources().getColor(R.color.itemCardviewBg)
                : getResources().getColor(R.color.itemCardviewDarkBg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ColorUIUtils.sDay
                            ? Color.parseColor("#33000000")
                            : Color.parseColor("#111111")
            );
        }
    }

    /**
     * Scans the flows in order and acts on the first one with showStatus 1 and fenceIndex set; its
     * name picks the large button's text and handler. The 提柜 test comes before 提货, so a name
     * containing both takes the first branch. With no such flow the button is hidden; with no
     * delivery or controller nothing changes.
     */
    private void updateActionButton() {
        if (delivery != null && adapterController != null) {
            List<Delivery.DeliveryFlow> deliveryItemList = DeliveryFlowUtils.getDeliveryFlows(delivery);
            Delivery.DeliveryFlow actionFlow = null;
            for (Delivery.DeliveryFlow flow : deliveryItemList) {
                if (flow.showStatus == 1 && flow.fenceIndex) {
                    actionFlow = flow;
                    if (flow.flowName.contains("提柜")) {
                        mBtnLarge.setText("确认提柜");
                        // This step uses a plain click listener, so neither throttling nor
                        // clickSubscription is involved.
                        mBtnLarge.setOnClickListener(PickUpClickListener.create(this));
                    } else if (flow.flowName.contains("提货")) {
                        mBtnLarge.setText("确认提货");
                        if (clickSubscription != null) {
                            clickSubscription.unsubscribe();
                        }
                        clickSubscription = RxView.clicks(mBtnLarge)
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(PickGoodsClickConsumer.create(this),
                                        PickGoodsClickErrorLogger.create());
                    } else if (flow.flowName.contains("卸货")) {
                        mBtnLarge.setText("确认卸货");
                        if (clickSubscription != null) {
                            clickSubscription.unsubscribe();
                        }
                        clickSubscription = RxView.clicks(mBtnLarge)
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(UnloadClickConsumer.create(this),
                                        UnloadClickErrorLogger.create());
                    }
                    mBtnLarge.setVisibility(View.VISIBLE);
                    // Only the first matching flow sets the button.
                    break;
                }
            }
            if (actionFlow == null) {
                mBtnLarge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the three permissions; ContainerPermissionListener then checks the providers and
     * opens PickUpActivity.
     */
    void openPickUp(View v) {
        new TedPermission(app)
                .setRationaleMessage("我们需要使用以下 Android 权限以开启轨迹跟踪服务: 电话、存储空间和位置信息。\n当 Android 系统请求将这些权限授予 示例物流 时，请选择『允许』。")
                .setDeniedMessage("如果您不授予 示例物流 电话、存储空间和位置信息权限，您将不能确认提柜。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new ContainerPermissionListener())
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    /**
     * Opens PickUpActivity once the permissions are granted and a location provider is on (402).
     */
    class ContainerPermissionListener implements PermissionListener {
        @Override public void onPermissionGranted() {
            LocationManager locationManager
                    = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!networkEnabled && !gpsEnabled) {
                new AlertDialog.Builder(DetailActivity.this).setCancelable(false)
                        .setTitle("需要高精确度定位模式")
                        .setMessage("开启轨迹跟踪服务需要高精确度定位模式 (使用 GPS、WLAN 或移动网络确定位置)。\n请点击『确定』，在弹出的系统设置界面中选择『位置信息模式』为『高精确度』。")
                        .setPositiveButton("确定", ContainerSettingsDialogListener.create(this))
                        .show();
            } else {
                // The delivery goes to PickUpActivity as an extra; no request is sent from here.
                if (delivery != null) {
                    Intent intent = new Intent(DetailActivity.this, PickUpActivity.class);
                    intent.putExtra("delivery", delivery);
                    startActivity(intent);
                }
            }
        }

        /**
         * Request 402 makes onActivityResult tap the large button again once a provider is on.
         */
        void openLocationSettings(DialogInterface dialog, int which) {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 402);
        }

        @Override public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    }

    /**
     * The snackbar shows before the permission check, so it appears even if the permission is then
     * denied.
     */
    void confirmPickup(Void v) {
        Snackbar.make(mBtnLarge, "正在确认提货，请稍候...", Snackbar.LENGTH_LONG)
                .show();
        new TedPermission(app)
                .setRationaleMessage("我们需要使用以下 Android 权限以开启轨迹跟踪服务: 电话、存储空间和位置信息。\n当 Android 系统请求将这些权限授予 示例物流 时，请选择『允许』。")
                .setDeniedMessage("如果您不授予 示例物流 电话、存储空间和位置信息权限，您将不能确认提货。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new GoodsPermissionListener())
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    /**
     * Confirms the goods pick-up once the permissions are granted and a provider is on (403).
     */
    class GoodsPermissionListener implements PermissionListener {
        @Override public void onPermissionGranted() {
            LocationManager locationManager
                    = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!networkEnabled && !gpsEnabled) {
                new AlertDialog.Builder(DetailActivity.this).setCancelable(false)
                        .setTitle("需要高精确度定位模式")
                        .setMessage("开启轨迹跟踪服务需要高精确度定位模式 (使用 GPS、WLAN 或移动网络确定位置)。\n请点击『确定』，在弹出的系统设置界面中选择『位置信息模式』为『高精确度』。")
                        .setPositiveButton("确定", GoodsSettingsDialogListener.create(this))
                        .show();
            } else {
                // On success the screen reloads, the delivery list is told to refresh and, unless
                // noLocation is set, the trace is started through the shared callback instance.
                if (delivery != null) {
                    api.getPickGoods(delivery.deliveryItemId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(DetailActivity.this.bindToLifecycle())
                            .subscribe(new ResponseSubscriber() {
                                @Override protected void onFailure(int code, String msg) {
                                    // Messages for 400 and 404 appear as a snackbar on the large
                                    // button; any other failure appears as a long toast.
                                    if (code == 400 || code == 404) {
                                        Snackbar.make(mBtnLarge, msg, Snackbar.LENGTH_LONG)
                                                .show();
                                    } else {
                                        Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override protected void onUnauthorized() {
                                    startActivity(new Intent(DetailActivity.this, LoginActivity.class));
                                    finish();
                                }

                                @Override protected void onSuccess(String body) throws IOException {
                                    mSwipeContainer.setRefreshing(true);
                                    loadDelivery(false);
                                    RxBus.get().post(new DeliveryListRefreshEvent());
                                    if (!noLocation) {
                                        TraceServiceImpl.connect(PickGoodsStartTraceCallback.getInstance());
                                    }
                                }
                            });
                }
            }
        }

        /**
         * Request 403 makes onActivityResult tap the large button again once a provider is on.
         */
        void openLocationSettings(DialogInterface dialog, int which) {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 403);
        }

        @Override public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    }

    /**
     * Follows the same flow as confirmPickup but ends in UnloadPermissionListener.
     */
    void confirmUnload(Void v) {
        Snackbar.make(mBtnLarge, "正在确认卸货，请稍候...", Snackbar.LENGTH_LONG)
                .show();
        new TedPermission(app)
                .setRationaleMessage("我们需要使用以下 Android 权限以开启轨迹跟踪服务: 电话、存储空间和位置信息。\n当 Android 系统请求将这些权限授予 示例物流 时，请选择『允许』。")
                .setDeniedMessage("如果您不授予 示例物流 电话、存储空间和位置信息权限，您将不能确认卸货。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new UnloadPermissionListener())
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    /**
     * Confirms the unload once the permissions are granted and a provider is on (404).
     */
    class UnloadPermissionListener implements PermissionListener {
        @Override public void onPermissionGranted() {
            LocationManager locationManager
                    = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!networkEnabled && !gpsEnabled) {
                new AlertDialog.Builder(DetailActivity.this).setCancelable(false)
                        .setTitle("需要高精确度定位模式")
                        .setMessage("开启轨迹跟踪服务需要高精确度定位模式 (使用 GPS、WLAN 或移动网络确定位置)。\n请点击『确定』，在弹出的系统设置界面中选择『位置信息模式』为『高精确度』。")
                        .setPositiveButton("确定", UnloadSettingsDialogListener.create(this))
                        .show();
            } else {
                if (delivery != null) {
                    api.getUnload(delivery.deliveryItemId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(DetailActivity.this.bindToLifecycle())
                            .subscribe(new UnloadSubscriber());
                }
            }
        }

        void openLocationSettings(DialogInterface dialog, int which) {
            // Request 404 also replays the large button's click.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 404);
        }

        @Override public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    }

    /**
     * After an unload: reload, tell the home screen, stop tracing and cancel notifications.
     */
    class UnloadSubscriber extends ResponseSubscriber {
        @Override protected void onFailure(int code, String msg) {
            if (code == 400 || code == 404) {
                Snackbar.make(mBtnLarge, msg, Snackbar.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override protected void onUnauthorized() {
            startActivity(new Intent(DetailActivity.this, LoginActivity.class));
            finish();
        }

        /**
         * Unlike the goods pick-up, tracing is stopped here through the callback. App.launchTime
         * is stamped, so takeOrder refuses new orders for the next 30 seconds.
         */
        @Override protected void onSuccess(String body) throws IOException {
            mSwipeContainer.setRefreshing(true);
            loadDelivery(false);
            RxBus.get().post(new DeliveryListRefreshEvent());
            if (!noLocation) {
                App.launchTime = System.currentTimeMillis();
                TraceServiceImpl.connect(UnloadStopTraceCallback.create(this));
                DialogUtils.showNotificationDialog(
                        DetailActivity.this,
                        R.mipmap.popup_complete_illustration,
                        R.mipmap.dark_popup_complete_illustration,
                        "完成运单",
                        "您已完成这个运单，去看看新调度单吧。"
                );
            }
        }

        // After an unload, tracing is stopped and notifications are
        // cancelled.
        void onTraceServiceReady(ITraceService traceService) {
            traceService.stopTrace();
            deliveryManager.cancelNotifications();
        }
    }

    /**
     * A new client is created on every successful load, once the previous one is stopped. Without
     * noLocation it requests one fix (scan span 0) with an address and GPS on, and each fix goes to
     * onLocationReceived.
     */
    private void startLocation() {
        // The previous client is stopped and its listener unregistered before it is replaced, so
        // fixes never arrive from two clients.
        if (locationClient != null) {
            onStopGettingLocationEvent(null);
        }
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        // With noLocation the new client is registered but never started, so no fixes arrive.
        if (!noLocation) {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(AppConfig.baiduLocationMode);
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(false);
            option.setIsNeedLocationPoiList(false);
            option.setEnableSimulateGps(false);
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    /**
     * Each start writes this screen's id back into the static deliveryId, so returning to an older
     * detail screen restores it. App.initialized is true only between onStart and onStop.
     */
    @Override protected void onStart() {
        super.onStart();
        App.initialized = true;
        deliveryId = getIntent().getStringExtra("id");
    }

    @Override protected void onStop() {
        super.onStop();
        App.initialized = false;
    }

    /**
     * Also called with a null event from startLocation and onDestroy. Unbinding goes through the
     * reflected private connection of the current client, and any exception, such as one from a
     * null client or field, is swallowed. The SDK's service class f is then stopped.
     */
    @Subscribe public void onStopGettingLocationEvent(StopLocationEvent event) {
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        try {
            unbindService((ServiceConnection) connectionField.get(locationClient));
        } catch (Exception e) {
            // Ignored
        }
        Intent service = new Intent(this, f.class);
        stopService(service);
    }

    /**
     * Popups and animators are cleared first, then location is stopped and the adapter controller
     * reset, all before super.onDestroy.
     */
    @Override protected void onDestroy() {
        dismissPopups();
        if (widthAnimator != null) {
            widthAnimator.cancel();
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        onStopGettingLocationEvent(null);
        adapterController.reset();
        super.onDestroy();
    }

    /**
     * The branches are tried in order. In reject mode a reject request is sent and the screen
     * closes on success. A delivery without takeOrderIndex only gets a dialog. Within 30 seconds
     * of App.launchTime a snackbar asks the user to wait. Otherwise the permission and provider
     * checks lead to the start request.
     */
    void takeOrder(final View v) {
        if (rejectMode) {
            api.getReject(delivery.deliveryItemId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ResponseSubscriber() {
                        @Override protected void onFailure(int code, String msg) {
                            if (code == 400 || code == 404) {
                                Snackbar.make(v, msg, Snackbar.LENGTH_LONG)
                                        .show();
                            } else {
                                Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override protected void onUnauthorized() {
                            startActivity(new Intent(DetailActivity.this, LoginActivity.class));
                            finish();
                        }

                        @Override protected void onSuccess(String body) throws IOException {
                            RxBus.get().post(new DeliveryListRefreshEvent());
                            finish();
                        }
                    });
        } else if (!delivery.takeOrderIndex) {
            DialogUtils.showNotificationDialog(
                    DetailActivity.this,
                    R.mipmap.dialog_delivery,
                    R.mipmap.dialog_delivery_dark,
                    "暂时无法接单",
                    "您有运送中的任务，完成后才可接新单。"
            );
        } else if (System.currentTimeMillis() - App.launchTime < 30 * 1000) {
            Snackbar.make(v, "您刚完成了一个运单。不要休息一下吗？（需要最多 30 秒的时间处理刚完成的运单）",
                    Snackbar.LENGTH_LONG)
                    .show();
        } else {
            new TedPermission(app)
                    .setRationaleMessage("我们需要使用以下 Android 权限以开启轨迹跟踪服务: 电话、存储空间和位置信息。\n当 Android 系统请求将这些权限授予 示例物流 时，请选择『允许』。")
                    .setDeniedMessage("如果您不授予 示例物流 电话、存储空间和位置信息权限，您将不能确认接单。")
                    .setRationaleConfirmText("确定")
                    .setDeniedCloseButtonText("关闭")
                    .setGotoSettingButtonText("设定")
                    .setPermissionListener(new TakeOrderPermissionListener(v))
                    .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                    .check();
        }
    }

    /**
     * Takes the order once the permissions are granted and a provider is on (401).
     */
    class TakeOrderPermissionListener implements PermissionListener {
        /**
         * Anchor for the snackbars that report the start request's failures.
         */
        private final View v;

        TakeOrderPermissionListener(View v) {
            this.v = v;
        }

        @Override public void onPermissionGranted() {
            LocationManager locationManager
                    = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!networkEnabled && !gpsEnabled) {
                new AlertDialog.Builder(DetailActivity.this).setCancelable(false)
                        .setTitle("需要高精确度定位模式")
                        .setMessage("开启轨迹跟踪服务需要高精确度定位模式 (使用 GPS、WLAN 或移动网络确定位置)。\n请点击『确定』，在弹出的系统设置界面中选择『位置信息模式』为『高精确度』。")
                        .setPositiveButton("确定", TakeOrderSettingsDialogListener.create(this))
                        .show();
            } else {
                // Tell the server that the order is taken
                api.getStart(delivery.deliveryItemId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(DetailActivity.this.bindToLifecycle())
                        .subscribe(new ResponseSubscriber() {
                            @Override protected void onFailure(int code, String msg) {
                                if (code == 400 || code == 404) {
                                    Snackbar.make(v, msg, Snackbar.LENGTH_LONG)
                                            .show();
                                } else {
                                    Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override protected void onUnauthorized() {
                                startActivity(new Intent(DetailActivity.this, LoginActivity.class));
                                finish();
                            }

                            // On success the list refreshes, the trace starts unless noLocation is
                            // set, and the screen closes.
                            @Override protected void onSuccess(String body) throws IOException {
                                RxBus.get().post(new DeliveryListRefreshEvent());
                                if (!noLocation) {
                                    TraceServiceImpl.connect(TakeOrderStartTraceCallback.getInstance());
                                }
                                finish();
                            }
                        });
            }
        }

        void openLocationSettings(DialogInterface dialog, int which) {
            // Request 401 makes onActivityResult call takeOrder again with rejectMode cleared.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 401);
        }

        @Override public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    }

    /**
     * The result code is ignored; only requests from 400 up are handled, and only if a provider is
     * on now. If both are still off, nothing happens and the user must tap again.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 400) {
            LocationManager locationManager
                    = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (networkEnabled || gpsEnabled) {
                switch (requestCode) {
                    case 401:
                        if (mBtnOk != null) {
                            // Clearing rejectMode sends takeOrder down the start path, not the
                            // reject path.
                            rejectMode = false;
                            takeOrder(mBtnOk);
                        }
                        break;
                    case 402:
                    case 403:
                    case 404:
                        // isShown also needs every ancestor to be visible, so a hidden action bar
                        // skips the replay.
                        if (mBtnLarge != null && mBtnLarge.isShown()) {
                            mBtnLarge.callOnClick();
                        }
                        break;
                    case 405:
                        // Request 405 only restarts the trace; no reload follows.
                        if (!noLocation) {
                            TraceServiceImpl.connect(SettingsResultStartTraceCallback.create());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Back first closes the cargo popup, then leaves reject mode, and only then closes the screen.
     */
    @Override public void onBackPressed() {
        if (cargoPopup != null) {
            dismissPopups();
        } else if (rejectMode) {
            onCancelClick();
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_detail_cancel) void onCancelClick() {
        // A tap while either animation runs is ignored, so the two directions never overlap.
        if (widthAnimator != null && widthAnimator.isRunning()
                || translateAnimator != null && translateAnimator.isRunning()) {
            return;
        }

        // Leaving reject mode shrinks the OK button from 150 % to 100 % of 114 dp and slides the
        // floating menu back from twice 35 dp to 0, both over 400 ms.
        if (rejectMode) {
            rejectMode = false;
            final int originalWidth = CommonUtils.dp2px(114);
            final AutoLinearLayout.LayoutParams params
                    = new AutoLinearLayout.LayoutParams((int) (originalWidth * 1.5), CommonUtils.dp2px(48));
            widthAnimator = ValueAnimator.ofFloat(150, 100);
            widthAnimator.addUpdateListener(AnimateOkButtonListener.create(this, params, originalWidth));
            widthAnimator.setDuration(400).start();
            final int halfWayInPx = CommonUtils.dp2px(35);
            // ratio turns a pixel offset into a percentage of the half way: if 35 dp converts to
            // 70 px, ratio is 100 / 70, about 1.43.
            final double ratio = 100. / halfWayInPx;
            translateAnimator = ValueAnimator.ofInt(halfWayInPx * 2, 0);
            translateAnimator.addUpdateListener(AnimateCancelButtonListener.create(this, halfWayInPx, ratio));
            translateAnimator.setDuration(400).start();
        } else {
            // Entering reject mode runs the same animations the other way. If the floating menu is
            // open, it is closed first and both animations wait 400 ms for it.
            rejectMode = true;
            final int originalWidth = CommonUtils.dp2px(114);
            final AutoLinearLayout.LayoutParams params
                    = new AutoLinearLayout.LayoutParams(originalWidth, CommonUtils.dp2px(48));
            widthAnimator = ValueAnimator.ofFloat(100, 150);
            widthAnimator.addUpdateListener(ReverseOkButtonListener.create(this, params, originalWidth));
            if (mFabMenu.isOpened()) {
                widthAnimator.setStartDelay(400);
            }
            widthAnimator.setDuration(400).start();
            final int halfWayInPx = CommonUtils.dp2px(35);
            final double ratio = 100. / halfWayInPx;
            translateAnimator = ValueAnimator.ofInt(0, halfWayInPx * 2);
            translateAnimator.addUpdateListener(ReverseCancelButtonListener.create(this, halfWayInPx, ratio));
            if (mFabMenu.isOpened()) {
                mFabMenu.close(true);
                translateAnimator.setStartDelay(400);
            }
            translateAnimator.setDuration(400).start();
        }
    }

    /**
     * curValue runs from 100 to 150. Up to 125 the text fades out; above 125 it switches to 确认无法接单
     * and fades in. Example: 110 gives percentage 40 and alpha 2.55 × 60 = 153, 125 gives 0, and
     * 140 gives 153 again. The width is originalWidth × curValue / 100, so 150 gives 1.5 times 114
     * dp.
     */
    void reverseOkButton(AutoLinearLayout.LayoutParams params, int originalWidth, ValueAnimator animation) {
        float curValue = (float) animation.getAnimatedValue();
        if (curValue <= 125) {
            float percentage = (curValue - 100) * 4;
            double alpha = 2.55 * (100 - percentage);
            mBtnOk.setTextColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            float percentage = (curValue - 125) * 4;
            double alpha = 2.55 * percentage;
            mBtnOk.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            mBtnOk.setText("确认无法接单");
        }
        params.width = (int) (originalWidth * curValue / 100);
        mBtnOk.setLayoutParams(params);
    }

    /**
     * curValue runs from 0 to twice halfWayInPx and also becomes the floating menu's X
     * translation. The 0.87 factor caps alpha at about 255 × 0.87 = 221. Example with halfWayInPx
     * 70: 35 gives percentage 50 and alpha 2.55 × 50 × 0.87, cast to 110, fading toward the text
     * change at 70.
     */
    void reverseCancelButton(int halfWayInPx, double ratio, ValueAnimator animation) {
        int curValue = (int) animation.getAnimatedValue();
        if (curValue <= halfWayInPx) {
            double percentage = curValue * ratio;
            double alpha = 2.55 * (100 - percentage) * 0.87;
            mBtnCancel.setTextColor(Color.argb((int) alpha, 0, 0, 0));
        } else {
            double percentage = (curValue - halfWayInPx) * ratio;
            double alpha = 2.55 * percentage * 0.87;
            mBtnCancel.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            mBtnCancel.setText("返回");
        }
        mFabMenu.setTranslationX(curValue);
    }

    /**
     * Mirrors reverseOkButton with curValue running from 150 down to 100: above 125 the text fades
     * out, and below it the text switches back to 确认接单 and fades in. Example: 140 gives percentage
     * 40 and alpha 153.
     */
    void animateOkButton(AutoLinearLayout.LayoutParams params, int originalWidth, ValueAnimator animation) {
        float curValue = (float) animation.getAnimatedValue();
        if (curValue >= 125) {
            float percentage = (150 - curValue) * 4;
            double alpha = 2.55 * (100 - percentage);
            mBtnOk.setTextColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            float percentage = (125 - curValue) * 4;
            double alpha = 2.55 * percentage;
            mBtnOk.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            mBtnOk.setText("确认接单");
        }
        params.width = (int) (originalWidth * curValue / 100);
        mBtnOk.setLayoutParams(params);
    }

    /**
     * Mirrors reverseCancelButton from twice halfWayInPx down to 0, switching the text back to
     * 无法接单 below the half way.
     */
    void animateCancelButton(int halfWayInPx, double ratio, ValueAnimator animation) {
        int curValue = (int) animation.getAnimatedValue();
        if (curValue >= halfWayInPx) {
            double percentage = ((halfWayInPx * 2) - curValue) * ratio;
            double alpha = 2.55 * (100 - percentage) * 0.87;
            mBtnCancel.setTextColor(Color.argb((int) alpha, 0, 0, 0));
        } else {
            double percentage = (halfWayInPx - curValue) * ratio;
            double alpha = 2.55 * percentage * 0.87;
            mBtnCancel.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            mBtnCancel.setText("无法接单");
        }
        mFabMenu.setTranslationX(curValue);
    }

    /**
     * A null delivery clears the padding, hides the action bar and passes null to the adapter.
     * Otherwise the action bar is hidden when finished has showStatus 2. It is shown with 66 dp of
     * bottom list padding when the order has showStatus 1 or takeOrderIndex is set. Each call also
     * subscribes new throttled click streams on the cargo card (1 s) and the OK button (2 s).
     */
    private void bindDelivery(boolean needToProcessActionButton) {
        if (delivery == null) {
            mRecyclerView.setPadding(0, 0, 0, 0);
            mLlAction.setVisibility(View.GONE);
            adapter.setDelivery(delivery);
            mSwipeContainer.setRefreshing(false);
        } else {
            mTvPlateNum.setText(delivery.car.plateNum);
            mTvGoodsNum.setText("装货 " + delivery.car.goodsNum + " 件");
            if (delivery.finished.showStatus == 2) {
                mRecyclerView.setPadding(0, 0, 0, 0);
                mLlAction.setVisibility(View.GONE);
            } else {
                if (delivery.order.showStatus == 1 || delivery.takeOrderIndex) { // Can take order now
                    mRecyclerView.setPadding(0, 0, 0, CommonUtils.dp2px(66));
                    mLlAction.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setPadding(0, 0, 0, 0);
                    mLlAction.setVisibility(View.GONE);
                }
            }
            adapter.setDelivery(delivery);
            mSwipeContainer.setRefreshing(false);
            // The controller gets the adapter only after the adapter holds the delivery.
            adapterController.setAdapter(adapter);
            if (needToProcessActionButton) {
                updateActionButton();
            }

            RxView.clicks(mCvCargoInfo)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CargoInfoClickConsumer.create(this),
                            CargoInfoClickErrorLogger.create());
            RxView.clicks(mBtnOk)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TakeOrderClickConsumer.create(this), TakeOrderClickErrorLogger.create());
        }
    }

    /**
     * The blur waits for the next pre-draw pass, so it captures the screen as it is about to be
     * drawn.
     */
    void blurBackground(Void v) {
        mRootView.getViewTreeObserver().addOnPreDrawListener(new CargoInfoPreDrawListener(this));
    }

    /**
     * The snackbar text depends on the mode and on takeOrderIndex, but takeOrder is always called
     * and decides what happens.
     */
    void confirmTakeOrder(Void v) {
        if (rejectMode) {
            Snackbar.make(mBtnOk, "正在提交您的无法接单请求，请稍候...", Snackbar.LENGTH_LONG).show();
        } else if (delivery.takeOrderIndex) {
            Snackbar.make(mBtnOk, "正在确认接单，请稍候...", Snackbar.LENGTH_LONG).show();
        }
        takeOrder(mBtnOk);
    }

    /**
     * Only one popup exists at a time. It is neither focusable nor closed by outside touches, so
     * it closes through dismissPopups, which back, onCargoPopupClick, onBlurClick and onDestroy
     * call. It is placed at the window position of v, moved 12 dp left, and 12 dp up on Lollipop
     * and later or 24 dp up before that.
     */
    void showCargoInfo(final View v) {
        if (cargoPopup != null) { // Dismiss the existing popup window
            cargoPopup.dismiss();
            cargoPopup = null;
        }
        Delivery.Car carBean = delivery.car;

        View popupView = View.inflate(this, R.layout.popupw_cargoinfo, null);
        AutoCardView autoCardView = (AutoCardView) popupView.findViewById(R.id.cv_cargoinfo_detail);
        autoCardView.setCardBackgroundColor(ColorUIUtils.sDay
                ? getResources().getColor(R.color.itemCardviewBg)
                : getResources().getColor(R.color.itemCardviewDarkBg));

        ((TextView) popupView.findViewById(R.id.tv_detail_platenum)).setText(carBean.plateNum);
        ((TextView) popupView.findViewById(R.id.tv_detail_goodsnum)).setText("装货 " + carBean.goodsNum + " 件");
        ((TextView) popupView.findViewById(R.id.tv_detail_transportTypeName)).setText(carBean.transportTypeName);
        ((TextView) popupView.findViewById(R.id.tv_detail_carrierName)).setText(carBean.carrierName);
        ((TextView) popupView.findViewById(R.id.tv_detail_goodsName)).setText(carBean.goodsName);
        cargoPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] location = new int[2];
        v.getLocationInWindow(location);

        cargoPopup.setOutsideTouchable(false);
        cargoPopup.setFocusable(false);
        int y;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            y = location[1] - CommonUtils.dp2px(12);
        } else {
            y = location[1] - CommonUtils.dp2px(24);
        }
        cargoPopup.showAtLocation(llPopuParent, Gravity.TOP | Gravity.LEFT,
                location[0] - CommonUtils.dp2px(12),
                y);
        cargoPopup.setOnDismissListener(DetailDismissListener.create(this));
        popupView.setOnClickListener(CargoPopupClickListener.create(this));
    }

    void onCargoPopupClick(View v) {
        dismissPopups();
    }

    /**
     * Can be called repeatedly: the popup field is nulled after dismissing, and removing the
     * overlay is skipped while the root view or blurredImage is null.
     */
    final void dismissPopups() {
        if (cargoPopup != null) {
            cargoPopup.dismiss();
            cargoPopup = null;
        }
        if (mRootView != null && blurredImage != null) {
            mRootView.removeView(blurredImage);
        }
    }

    /**
     * The menu icon shrinks to 0.2 in 50 ms, then grows back in 150 ms. When growing starts, the
     * icon becomes the phone image if the menu reports open and the close image otherwise.
     */
    private void setupFabAnimation() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(mFabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(mFabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(mFabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(mFabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                mFabMenu.getMenuIconView().setImageResource(mFabMenu.isOpened()
                        ? R.mipmap.schedulelist_phone : R.mipmap.ic_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // Set on the whole set, the overshoot of tension 2 applies to all four scale animators.
        set.setInterpolator(new OvershootInterpolator(2));

        mFabMenu.setIconToggleAnimatorSet(set);
        // A touch outside the open menu closes it.
        mFabMenu.setClosedOnTouchOutside(true);
    }
}
