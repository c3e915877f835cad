/*
 * Runs the driver's home screen: it restores the cached customer profile from shared preferences,
 * refreshes it from the server, and only when status is 1 and licenseStatus is 2 fetches the
 * delivery lists into a running list and a pending list. Any other status hides the lists and
 * either shows a snackbar or returns to the login screen. Each successful list load passes the
 * lists to the trace service and, when a solved delivery exists, asks for permissions and location
 * providers before tracing the first one. A side drawer shows the profile and badges, switches day
 * and night themes, and swaps its menu for a logout item. The fields customerInfo, deliveryItems,
 * snackbar and drawer are shared by all these paths, so initialize sets up the list adapters and
 * the drawer before any response can arrive.
 */
package cn.norriza.driver.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.adapter.PendingAdapter;
import cn.norriza.driver.adapter.RunningOrderAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.bean.CompanyEvent;
import cn.norriza.driver.bean.CustomerInfoRefreshEvent;
import cn.norriza.driver.bean.DeliveryListRefreshEvent;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;
import cn.norriza.driver.colorUi.widget.ColorAppBarLayout;
import cn.norriza.driver.colorUi.widget.ColorLinearLayout;
import cn.norriza.driver.colorUi.widget.ColorRecyclerView;
import cn.norriza.driver.colorUi.widget.ColorTextView;
import cn.norriza.driver.colorUi.widget.ColorToolbar;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.domain.CustomerInfo;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.DeliveryItemListView;
import cn.norriza.driver.domain.IntentWrapper;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.service.DeliveryPushManager;
import cn.norriza.driver.service.android.TraceServiceImpl;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.util.ImageLoader;
import cn.norriza.driver.view.ColorMaterialDrawer;
import cn.norriza.driver.view.ColorPrimaryDrawerItem;
import cn.norriza.driver.view.ColorSwitchDrawerItem;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife from activity_main; the injected fields below stay null until
     * initialize runs the main component's inject, so nothing may call api, app or mainService
     * before that.
     */
    @BindView(R.id.ll_home_page)
    ColorLinearLayout mLlHomePage;
    @BindView(R.id.ll_blankpage_main)
    ColorLinearLayout mLlBlankpageMain;
    @BindView(R.id.btn_main_refresh)
    Button mBtnRefresh;
    @BindView(R.id.recycler_running)
    ColorRecyclerView mRecyclerRunning;
    @BindView(R.id.tv_pendingorder_num)
    ColorTextView mTvNum;
    @BindView(R.id.swipe_container_pending)
    SimpleSwipeRefreshLayout mSwipeContainerPending;
    @BindView(R.id.recycler_pending)
    SimpleRecyclerView mRecyclerPending;
    @BindView(R.id.appbar)
    ColorAppBarLayout mAppbar;
    @BindView(R.id.toolbar)
    ColorToolbar mToolbar;

    /**
     * True while the drawer shows only the logout item in place of its normal menu;
     * toggleDrawerMenu flips it, and closing the drawer sets it back to false and restores the
     * normal items.
     */
    private boolean drawerExpanded;
    private Drawer drawer;
    private DrawerBuilder drawerBuilder;
    /**
     * Profile parsed from the cache or from the latest server response; checkCustomerStatus treats
     * status 1 with licenseStatus 2 as the only state in which the delivery lists are loaded.
     */
    private CustomerInfo customerInfo;
    /**
     * Last parsed list response: the running adapter shows solvedDeliveryItemList and the pending
     * adapter deliveryItemList, and both click handlers index these same lists by adapter
     * position, so they must change together with the adapters.
     */
    private DeliveryItemListView deliveryItems;
    private RunningOrderAdapter runningAdapter;
    private PendingAdapter pendingAdapter;
    /**
     * Last status snackbar built by checkCustomerStatus, kept so that a later successful list load
     * or a snackbar action can dismiss it.
     */
    private Snackbar snackbar;
    /**
     * Status label in the drawer header; it stays null until setupDrawer has run, which
     * refreshLicenseStatusText checks and updateDrawerBadges relies on.
     */
    private TextView licenseStatusText;
    @Inject
    App app;
    @Inject
    Api api;
    @Inject
    DeliveryPushManager mainService;

    @OnClick(R.id.btn_main_refresh)
    void onRefreshClick(View v) {
        // The spinner starts first because every path below ends by stopping it. A normal driver
        // only reloads the lists; anyone else reloads the profile, whose success path rechecks the
        // status and loads the lists if the driver has become normal since.
        mSwipeContainerPending.setRefreshing(true);
        if (customerInfo.status == 1 && customerInfo.licenseStatus == 2) {
            loadDeliveryItems();
        } else {
            loadCustomerInfo();
        }
    }

    @Subscribe
    public void onRefreshEvent(DeliveryListRefreshEvent event) {
        // The null check skips the reload when the views are not bound, since every callback of
        // loadDeliveryItems touches them.
        if (mSwipeContainerPending != null) {
            mSwipeContainerPending.setRefreshing(true);
            loadDeliveryItems();
        }
    }

    private void loadCustomerInfo() {
        // The request runs on an I/O thread and its callbacks on the main thread, which lets them
        // change views and start activities directly.
        api.getValidData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    protected void onError(int code, String errorBody) {
                        // Errors stop the spinner and show the server's error body as a long
                        // toast; the current profile and screen stay as they are.
                        mSwipeContainerPending.setRefreshing(false);
                        Toast.makeText(app, errorBody, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onUnauthorized() {
                        mSwipeContainerPending.setRefreshing(false);
                        // An unauthorized response sends the user to login and finishes this
                        // screen so back does not return to it.
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }

                    @SuppressLint("CommitPrefEdits")
                    @Override
                    protected void onSuccess(String responseBody) throws IOException {
                        // The raw response is cached before parsing, so the next launch's
                        // loadCustomerInfoFromPrefs sees it; commit writes synchronously on the
                        // main thread.
                        app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE)
                                .edit().putString("customerInfo", responseBody).commit();
                        // The old state must be read before customerInfo is replaced below.
                        // Example: an already normal driver gives wasNormal true, so
                        // checkCustomerStatus(false) leaves the shown lists alone; a driver moving
                        // from licenseStatus 1 to 2 gives false, so the lists load now.
                        boolean wasNormal = customerInfo != null
                                && customerInfo.status == 1 && customerInfo.licenseStatus == 2;
                        customerInfo = LoganSquare.parse(responseBody, CustomerInfo.class);
                        // A driver who was already normal keeps the shown lists; only the status
                        // UI is updated. A driver approved since then gets the lists loaded.
                        checkCustomerStatus(!wasNormal);
                        // Needs setupDrawer to have run, because it writes to licenseStatusText
                        // and to the drawer badges.
                        updateDrawerBadges();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        // Injection comes first because app, api and mainService are used by every step below.
        App.component.mainComponent(new ServiceModule()).inject(this);
        // Device token registration comes first and does not depend on the cached profile.
        mainService.registerDeviceToken();
        // The swipe layout and both adapters are set up before any request is sent, because the
        // response callbacks refresh them.
        setupSwipeRefresh();
        setupRunningList();
        setupPendingList();
        // May start the login screen and finish this one, leaving customerInfo null; the check
        // below then returns false and the drawer, theme and network steps are skipped.
        loadCustomerInfoFromPrefs();
        // Returns true whenever a profile exists, whatever its status, and for a normal driver it
        // already starts loading the lists; the drawer is built before loadCustomerInfo so that
        // its success path finds the header label and badges.
        if (checkCustomerStatus(true)) {
            setupDrawer();
            // A stored theme of 0 means day and 1 means night, the same mapping toggleTheme
            // writes; a missing value counts as day.
            applyDayNight(SharedPreferencesMgr.getInt("theme", 0) == 0);
            setupToolbarClick();
            loadCustomerInfo();
            App.updateAgent.update(this);
        }
    }

    @Subscribe
    public void onRefreshCustomerInfoEvent(CustomerInfoRefreshEvent event) {
        loadCustomerInfo();
    }

    @SuppressLint("CommitPrefEdits")
    private boolean checkCustomerStatus(boolean shouldInitData) {
        if (customerInfo != null) {
            if (customerInfo.status == 1 && customerInfo.licenseStatus == 2) {
                if (shouldInitData) {
                    // Normal driver
                    loadDeliveryItems();
                }
            } else {
                mLlHomePage.setVisibility(View.GONE);
                mLlBlankpageMain.setVisibility(View.VISIBLE);
                mSwipeContainerPending.setRefreshing(false);
                // Each bar is indefinite, so it stays until its action button or a later
                // successful list load dismisses it.
                if (customerInfo.status == 0) {
                    // Locked driver
                    snackbar = Snackbar.make(mToolbar, "您的账号被冻结，暂无接单功能。",
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("我知道了", MainFrozenSnackbarListener.create(this));
                } else if (customerInfo.licenseStatus == 0) {
                    // Need to register authentication
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    // The cached profile is replaced with an empty string, the same value logout
                    // writes, before this screen finishes.
                    app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE)
                            .edit().putString("customerInfo", "").commit();
                    finish();
                } else if (customerInfo.licenseStatus == 1) {
                    // Pending for valid
                    snackbar = Snackbar.make(mToolbar, "认证信息待审核，暂无接单功能。",
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("我知道了", MainReviewSnackbarListener.create(this));
                } else if (customerInfo.licenseStatus == 3) {
                    // Need to refill
                    snackbar = Snackbar.make(mToolbar, "提交的信息被驳回，暂无接单功能。",
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("重新填写", MainRefillSnackbarListener.create(this));
                }
                // Null when no branch has built a bar yet, for example a first check with
                // licenseStatus 0 or a value outside 0 to 3.
                if (snackbar != null) {
                    snackbar.show();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Action of the frozen-account snackbar; the clicked view is not used, and the account stays
     * without the lists until a later profile load finds it normal.
     */
    void dismissFrozenSnackbar(View v) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    void dismissReviewSnackbar(View v) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Action of the rejected-license snackbar: opens the registration form so the driver can
     * submit again; this screen stays open underneath.
     */
    void openRegBasic(View v) {
        startActivity(new Intent(MainActivity.this, RegBasicActivity.class));
    }

    private void loadCustomerInfoFromPrefs() {
        // Reads the profile cached by an earlier loadCustomerInfo. A parse failure only prints the
        // stack trace and leaves customerInfo unchanged, so on a first run it stays null.
        String userInfoString = app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE)
                .getString("customerInfo", "");
        try {
            customerInfo = LoganSquare.parse(userInfoString, CustomerInfo.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // finish does not stop initialize; the caller's checkCustomerStatus(true) returns false
        // for the null profile, which skips the rest of setup.
        if (customerInfo == null) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }
    }

    private void loadDeliveryItems() {
        // Same threading as loadCustomerInfo: the request on I/O, callbacks on the main thread.
        api.getDeliveryItemList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    protected void onError(int code, String errorBody) {
                        // On failure the screen keeps the previous response if either of its lists
                        // had entries, so a failed refresh does not blank stale content. Example:
                        // a previous response with 2 pending and 0 solved keeps the home page; one
                        // with neither list filled shows the blank page.
                        if (deliveryItems != null &&
                                ((deliveryItems.deliveryItemList != null && deliveryItems.deliveryItemList.size() > 0) ||
                                        (deliveryItems.solvedDeliveryItemList != null && deliveryItems.solvedDeliveryItemList.size() > 0))) {
                            mLlHomePage.setVisibility(View.VISIBLE);
                            mLlBlankpageMain.setVisibility(View.GONE);
                        } else {
                            mLlHomePage.setVisibility(View.GONE);
                            mLlBlankpageMain.setVisibility(View.VISIBLE);
                        }
                        mSwipeContainerPending.setRefreshing(false);
                        Toast.makeText(app, errorBody, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onUnauthorized() {
                        mSwipeContainerPending.setRefreshing(false);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    protected void onSuccess(String responseBody) throws IOException {
                        deliveryItems = LoganSquare.parse(responseBody, DeliveryItemListView.class);
                        // Runs on every successful load, including empty ones, so bindTraceService
                        // can also stop tracing once no solved delivery is left.
                        startTraceService();
                        // Shows its guide dialogs only on the first successful load since
                        // installation, as tracked by the firstLaunch preference.
                        showAutoStartGuides();
                        // Either list having an entry is enough; for example 0 pending and 1
                        // solved still shows the home page with the no-pending label.
                        if (deliveryItems != null &&
                                ((deliveryItems.deliveryItemList != null && deliveryItems.deliveryItemList.size() > 0) ||
                                        (deliveryItems.solvedDeliveryItemList != null && deliveryItems.solvedDeliveryItemList.size() > 0))) {
                            showDeliveryList();
                        } else {
                            mLlHomePage.setVisibility(View.GONE);
                            mLlBlankpageMain.setVisibility(View.VISIBLE);
                            mSwipeContainerPending.setRefreshing(false);
                            if (snackbar != null) {
                                snackbar.dismiss();
                            }
                        }
                    }
                });
    }

    private void startTraceService() {
        // Connects to the trace service each time the lists load; a location-settings return in
        // onActivityResult also calls this to retry.
        TraceServiceImpl.connect(MainBindTraceServiceCallback.create(this));
    }

    /**
     * Given the trace service, passes it the whole current list response, then either starts the
     * permission flow when a solved delivery exists or stops tracing. Nothing happens while no
     * list has loaded.
     */
    void bindTraceService(ITraceService service) {
        if (deliveryItems != null) {
            service.updateItemListState(false, deliveryItems);
            if (deliveryItems.solvedDeliveryItemList != null && deliveryItems.solvedDeliveryItemList.size() > 0) {
                // Requests phone state, storage and fine location together; the rationale and
                // denial texts appear only when the library needs them, and on grant the listener
                // checks location providers before tracing.
                new TedPermission(app)
                        .setRationaleMessage("我们需要使用以下 Android 权限以开启轨迹跟踪服务: 电话、存储空间和位置信息。\n"
                                + "当 Android 系统请求将这些权限授予 小红旗 时，请选择『允许』。")
                        .setDeniedMessage("如果您不授予 小红旗 电话、存储空间和位置信息权限，您将不能正常使用轨迹跟踪服务。")
                        .setRationaleConfirmText("确定")
                        .setDeniedCloseButtonText("关闭")
                        .setGotoSettingButtonText("设定")
                        .setPermissionListener(new TracePermissionListener(service))
                        .setPermissions(Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                        .check();
            } else {
                service.stopTrace();
            }
        }
    }

    /**
     * Once the permissions are granted, fetches the first solved delivery and starts tracing it, or
     * first sends the user to the location settings when no provider is on.
     */
    class TracePermissionListener implements PermissionListener {
        /**
         * Trace service handed over by bindTraceService; it receives the fetched delivery and the
         * start call.
         */
        private final ITraceService service;

        TracePermissionListener(ITraceService service) {
            this.service = service;
        }

        @Override
        public void onPermissionGranted() {
            // Permission alone is not enough: at least one of the network or GPS providers must be
            // on before tracing starts.
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!networkEnabled && !gpsEnabled) {
                // The dialog cannot be cancelled, so the only way out is the button that opens the
                // system location settings; the flow then resumes in onActivityResult.
                new AlertDialog.Builder(MainActivity.this)
                        .setCancelable(false)
                        .setTitle("需要高精确度定位模式")
                        .setMessage("开启轨迹跟踪服务需要高精确度定位模式 (使用 GPS、WLAN 或移动网络确定位置)。\n" +
                                "请点击『确定』，在弹出的系统设置界面中选择『位置信息模式』为『高精确度』。")
                        .setPositiveButton("确定", MainLocationSettingsListener.create(this))
                        .show();
                return;
            }

            // Only the first solved delivery is fetched and traced; bindTraceService starts this
            // flow only when that list has an entry, and the list is read again at grant time.
            api.getDelivery(deliveryItems.solvedDeliveryItemList.get(0).id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        protected void onError(int code, String errorBody) {

                        }

                        @Override
                        protected void onUnauthorized() {

                        }

                        @Override
                        protected void onSuccess(String responseBody) throws IOException {
                            Delivery delivery = LoganSquare.parse(responseBody, Delivery.class);
                            if (delivery != null) {
                                // The delivery is handed to the service before startTrace, so
                                // tracing begins with that delivery set.
                                service.updateDeliveryState(false, delivery);
                                service.startTrace();
                            }
                        }
                    });
        }

        /**
         * Request code 400 is the value onActivityResult matches to know the user returned from
         * location settings.
         */
        void openLocationSettings(DialogInterface dialog, int which) {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 400);
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen's resultCode is not used; providers are read again, and if one is on
        // and lists exist the whole chain from startTraceService runs again, including the
        // permission check.
        if (requestCode == 400) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if ((networkEnabled || gpsEnabled) && deliveryItems != null) {
                startTraceService();
            }
        }
    }

    @Subscribe
    public void onUpdateSideBar(CompanyEvent event) {
        // The count is stored in the profile too, so a later updateDrawerBadges shows the same
        // value. Badge 2 is the company item; for example 3 gives the text 3 followed by 家, and 0
        // writes an empty badge.
        customerInfo.driverCompanyNum = event.companyNum;
        if (event.companyNum != 0) {
            drawer.updateBadge(2L, new StringHolder(event.companyNum + "家"));
        } else {
            drawer.updateBadge(2L, new StringHolder(""));
        }
    }

    /**
     * Called only when at least one list has entries. The header shows the pending count, for
     * example 5 items give 待处理 5, or a no-pending text when that list is empty or null.
     */
    private void showDeliveryList() {
        mLlHomePage.setVisibility(View.VISIBLE);
        mLlBlankpageMain.setVisibility(View.GONE);
        if (deliveryItems.deliveryItemList != null && deliveryItems.deliveryItemList.size() > 0) {
            mTvNum.setText("待处理 " + deliveryItems.deliveryItemList.size());
        } else {
            mTvNum.setText("无待处理的调拨单");
        }
        // Both adapters get the lists themselves, which the click handlers later index by
        // position.
        runningAdapter.setList(deliveryItems.solvedDeliveryItemList);
        pendingAdapter.setItems(deliveryItems.deliveryItemList);
        mSwipeContainerPending.setRefreshing(false);
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    private void showAutoStartGuides() {
        // The flag is cleared before any dialog is shown, so the guides appear at most once even
        // if a later load runs while they are open.
        boolean firstLaunch = SharedPreferencesMgr.getBoolean("firstLaunch", true);
        if (firstLaunch) {
            SharedPreferencesMgr.setBoolean("firstLaunch", false);
            // Each wrapper whose target activity exists on this device gets its own non-cancelable
            // dialog, so several can stack; types with no case here show nothing. Types 101 and
            // 106 share one dialog.
            for (final IntentWrapper intentWrapper : mainService.getIntentWrappers()) {
                if (intentWrapper.doesActivityExists(this)) {
                    switch (intentWrapper.type) {
                        case 98:
                            // The battery check needs API 23 or higher, where
                            // isIgnoringBatteryOptimizations exists, and the dialog is skipped
                            // when the app is already exempt.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                                    new AlertDialog.Builder(MainActivity.this)
                                            .setCancelable(false)
                                            .setTitle("需要忽略 小红旗 的的电池优化")
                                            .setMessage("轨迹跟踪服务的后台运行需要 小红旗- 加入到电池优化的忽略名单。\n\n" +
                                                    "请点击『确定』，在弹出的『忽略电池优化』对话框中，选择『是』。")
                                            .setPositiveButton("确定", MainBatteryOptimizationConfirmListener.create(this, intentWrapper))
                                            .show();
                                }
                            }
                            break;
                        case 99:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("需要允许 小红旗 自动启动")
                                    .setMessage("轨迹跟踪服务的后台运行需要允许 小红旗 的后台自动启动。\n\n" +
                                            "请点击『确定』，在弹出的『自动启动管理』中，将 小红旗 对应的开关打开。")
                                    .setPositiveButton("确定", MainAutoStartConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 100:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("小红旗 需要加入受保护的应用名单")
                                    .setMessage("轨迹跟踪服务的后台运行需要 小红旗 加入到受保护的应用名单。\n\n" +
                                            "请点击『确定』，在弹出的受保护应用列表中，将 小红旗 对应的开关打开。")
                                    .setPositiveButton("确定", MainProtectedAppsConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 101:
                        case 106:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("需要允许 小红旗 的自启动")
                                    .setMessage("轨迹跟踪服务的后台运行需要 小红旗 加入到自启动白名单。\n\n" +
                                            "请点击『确定』，在弹出的『自启动管理』中，将 小红旗 对应的开关打开。")
                                    .setPositiveButton("确定", MainSelfStartWhitelistConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 102:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("需要关闭 小红旗 的神隐模式")
                                    .setMessage("轨迹跟踪服务的后台运行需要 小红旗 的神隐模式关闭。\n\n" +
                                            "请点击『确定』，在弹出的神隐模式应用列表中，点击 小红旗 ，然后选择『无限制』和『允许定位』。")
                                    .setPositiveButton("确定", MainHiddenModeConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 103:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("需要允许 小红旗 的自启动")
                                    .setMessage("轨迹跟踪服务的后台运行需要 小红旗 在屏幕关闭时继续运行。\n\n" +
                                            "请点击『确定』，在弹出的『智能管理器』中，点击『内存』，选择『自启动应用程序』选项卡，" +
                                            "将 小红旗 对应的开关打开。")
                                    .setPositiveButton("确定", MainScreenOffRunConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 104:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("需要允许 小红旗 的自启动")
                                    .setMessage("轨迹跟踪服务的后台运行需要允许 小红旗 的自启动。\n\n" +
                                            "请点击『确定』，在弹出的应用信息界面中，将『自启动』开关打开。")
                                    .setPositiveButton("确定", MainAppInfoSelfStartConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 105:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("小红旗 需要在待机时保持运行")
                                    .setMessage("轨迹跟踪服务的后台运行需要 小红旗 在待机时保持运行。\n\n" +
                                            "请点击『确定』，在弹出的『待机耗电管理』中，将 小红旗 对应的开关打开。")
                                    .setPositiveButton("确定", MainStandbyRunConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 109:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("小红旗 需要在后台高耗电时允许运行")
                                    .setMessage("轨迹跟踪服务的后台运行需要允许 小红旗 在后台高耗电时运行。\n\n" +
                                            "请点击『确定』，在弹出的『后台高耗电』中，将 小红旗 对应的开关打开。")
                                    .setPositiveButton("确定", MainHighPowerRunConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                        case 107:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setCancelable(false)
                                    .setTitle("需要允许 小红旗 在后台运行")
                                    .setMessage("轨迹跟踪服务的后台运行需要允许 小红旗 在后台运行。\n\n" +
                                            "请点击『确定』，在弹出的『纯净后台应用管控』中，将 小红旗 对应的开关打开。")
                                    .setPositiveButton("确定", MainBackgroundRunConfirmListener.create(this, intentWrapper))
                                    .show();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Every confirm handler below launches its wrapper's intent against this activity; the dialog
     * and button arguments are not used and the dialog closes on its own after the positive
     * button.
     */
    void onBatteryOptimizationConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onAutoStartConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onProtectedAppsConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onSelfStartWhitelistConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onHiddenModeConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onScreenOffRunConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onAppInfoSelfStartConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onStandbyRunConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onBackgroundRunConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    void onHighPowerRunConfirm(IntentWrapper intentWrapper, DialogInterface dialog, int which) {
        intentWrapper.startActivity(this);
    }

    private void setupSwipeRefresh() {
        // The listener built here is what a pull-to-refresh gesture goes through.
        mSwipeContainerPending.setColorSchemeResources(R.color.colorAccent);
        // Setup refresh listener which triggers new data loading
        mSwipeContainerPending.setOnRefreshListener(MainRefreshListener.create(this));
        // The spinner starts at once because initialize's first load follows; every success, error
        // and status path stops it.
        mSwipeContainerPending.setRefreshing(true);
    }

    /**
     * Does nothing until the drawer header exists. checkCustomerStatus(true) also reloads the
     * lists for a normal driver and re-shows the status UI otherwise, before the label is set from
     * licenseStatus 0 to 3; other values leave the text unchanged.
     */
    void refreshLicenseStatusText() {
        if (licenseStatusText != null && checkCustomerStatus(true)) {
            switch (customerInfo.licenseStatus) {
                case 0:
                    licenseStatusText.setText("未填写");
                    break;
                case 1:
                    licenseStatusText.setText("审核中");
                    break;
                case 2:
                    licenseStatusText.setText("已认证");
                    break;
                case 3:
                    licenseStatusText.setText("已驳回");
                    break;
                default:
                    break;
            }
        }
    }

    private void setupRunningList() {
        // The running list uses a plain vertical layout and shows solvedDeliveryItemList.
        runningAdapter = new RunningOrderAdapter();
        runningAdapter.setOnItemClickListener(MainRunningItemClickListener.create(this));
        mRecyclerRunning.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerRunning.setAdapter(runningAdapter);
    }

    void onRunningItemClick(RecyclerView.ViewHolder holder, View v, int position, int viewType) {
        Intent intent = new Intent(MainActivity.this, DetailActivity.class);
        // Position indexes solvedDeliveryItemList, the same list showDeliveryList gave the running
        // adapter, and the detail screen receives only that delivery's id.
        intent.putExtra("id", deliveryItems.solvedDeliveryItemList.get(position).id);
        startActivity(intent);
    }

    private void setupPendingList() {
        pendingAdapter = new PendingAdapter();
        pendingAdapter.setOnItemClickListener(MainPendingItemClickListener.create(this));
        mRecyclerPending.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPending.setAdapter(pendingAdapter);
    }

    void onPendingItemClick(RecyclerView.ViewHolder holder, View v, int position, int viewType) {
        // Clicks on rows whose view type is 16384 open nothing; other rows open the detail screen
        // for the pending delivery at that position.
        if (viewType != 16384) {
            Intent intent = new Intent(MainActivity.this, DetailActivity.class);
            intent.putExtra("id", deliveryItems.deliveryItemList.get(position).id);
            // Pending deliveries open the detail screen with doNotGetLocation set to true, which
            // the running-list click never sends.
            intent.putExtra("doNotGetLocation", true);
            startActivity(intent);
        }
    }

    private void setupDrawer() {
        // Identifiers 2 to 7 are the keys that onDrawerItemSelected and the badge updates match
        // on; none of the items stays selected after a click.
        ColorPrimaryDrawerItem pri2 = (ColorPrimaryDrawerItem) new ColorPrimaryDrawerItem()
                .withName("所属公司").withIcon(R.mipmap.drawer_company)
                .withSelectable(false).withIdentifier(2)
                .withBadgeStyle(new BadgeStyle());
        ColorPrimaryDrawerItem pri3 = (ColorPrimaryDrawerItem) new ColorPrimaryDrawerItem()
                .withName("历史运单").withIcon(R.mipmap.drawer_history)
                .withSelectable(false)
                .withIdentifier(3);
        ColorPrimaryDrawerItem pri4 = (ColorPrimaryDrawerItem) new ColorPrimaryDrawerItem()
                .withName("系统消息").withIcon(R.mipmap.drawer_message)
                .withSelectable(false)
                .withIdentifier(4).withBadgeStyle(new BadgeStyle().withColorRes(R.color.primary).withTextColor(Color.WHITE));
        // The switch starts checked when the stored theme is night (1), and its listener toggles
        // the theme.
        final ColorSwitchDrawerItem dayNightSwitch = (ColorSwitchDrawerItem) ((SwitchDrawerItem) new ColorSwitchDrawerItem()
                .withName("夜间模式").withIcon(R.mipmap.drawer_dark)
                .withIdentifier(5)
                .withChecked(SharedPreferencesMgr.getInt("theme", 0) == 1)
                .withOnCheckedChangeListener(MainCheckedChangeListener.create(this)))
                .withSelectable(false);
        ColorPrimaryDrawerItem pri6 = (ColorPrimaryDrawerItem) new ColorPrimaryDrawerItem()
                .withName("关于我们").withIcon(R.mipmap.drawer_aboutus)
                .withSelectable(false)
                .withIdentifier(6);
        final ColorPrimaryDrawerItem pri7 = (ColorPrimaryDrawerItem) new ColorPrimaryDrawerItem()
                .withName("退出当前账号").withIcon(R.mipmap.drawer_logoff)
                .withSelectable(false)
                .withIdentifier(7);
        // The logout item is not added here; it appears only when the header arrow swaps the menu.
        // Closing on click is off, so each handled item closes the drawer itself.
        drawerBuilder = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(mToolbar)
                .addDrawerItems(pri2, pri3, pri4, dayNightSwitch, pri6)
                .withHeader(R.layout.nav_header_main)
                .withCloseOnClick(false)
                .withTranslucentStatusBar(true);
        drawer = drawerBuilder.build();
        // Position -1 clears any selection, and false keeps the click listener from firing.
        drawer.setSelectionAtPosition(-1, false);
        // With the translucent status bar on Lollipop and later, the app bar is padded down by
        // 24dp and the drawer layout stops fitting system windows, so content does not sit under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAppbar.setPadding(0, CommonUtils.dp2px(24.0f), 0, 0);
            drawer.getDrawerLayout().setFitsSystemWindows(false);
        }
        drawer.setOnDrawerItemClickListener(MainDrawerItemClickListener.create(this));
        View headView = drawer.getHeader();
        TextView tvNavName = (ColorTextView) headView.findViewById(R.id.tv_navheader_name);
        final ImageView ivArrow = (ImageView) headView.findViewById(R.id.iv_navheader_arrow);
        licenseStatusText = (ColorTextView) headView.findViewById(R.id.tv_navheader_auth);
        SimpleDraweeView sdvHead = (SimpleDraweeView) headView.findViewById(R.id.iv_navheader_userportrait);
        // The profile is non-null here because setupDrawer runs only after checkCustomerStatus has
        // returned true.
        tvNavName.setText(customerInfo.name);
        // The portrait is loaded at 64 by 64 into the header's image view.
        ImageLoader.load(customerInfo.headImgUrl).resize(64, 64).into(sdvHead);
        ivArrow.setOnClickListener(MainDrawerClickListener.create(this, ivArrow,
                pri7, pri2, pri3, pri4, dayNightSwitch, pri6));
        // Closing the drawer while it shows the logout item puts the normal menu back, so it
        // always reopens in its normal state. This call replaces any listener set before on the
        // drawer layout.
        drawer.getDrawerLayout().setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerExpanded) {
                    drawerExpanded = false;
                    ivArrow.setImageResource(R.mipmap.drawer_arrowdrop_down);
                    drawer.removeAllItems();
                    drawer.addItems(pri2, pri3, pri4, dayNightSwitch, pri6);
                }
            }
        });
    }

    /**
     * The switch item and its new checked state are not used; toggleTheme reads the stored theme
     * and flips it.
     */
    void onNightModeToggled(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
        toggleTheme();
    }

    /**
     * Returning false leaves the drawer library's default handling in place. Logout (7) keeps the
     * drawer open behind its dialog; the switch (5) and any other identifier fall to default.
     */
    boolean onDrawerItemSelected(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem != null) {
            switch ((int) drawerItem.getIdentifier()) {
                case 1:
                    drawer.closeDrawer();
                    break;
                case 2:
                    startActivity(new Intent(MainActivity.this, BelongCompanyActivity.class));
                    drawer.closeDrawer();
                    break;
                case 3:
                    startActivity(new Intent(MainActivity.this, HistoryWaybillActivity.class));
                    drawer.closeDrawer();
                    break;
                case 4:
                    drawer.closeDrawer();
                    break;
                case 6:
                    startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
                    drawer.closeDrawer();
                    break;
                case 7:
                    showLogoutDialog();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Swaps between the normal five items and the single logout item, flipping drawerExpanded and
     * the arrow icon so onDrawerClosed can restore the menu; the clicked view is not used.
     */
    void toggleDrawerMenu(ImageView ivArrow, ColorPrimaryDrawerItem pri7, ColorPrimaryDrawerItem pri2,
                          ColorPrimaryDrawerItem pri3, ColorPrimaryDrawerItem pri4,
                          ColorSwitchDrawerItem dayNightSwitch, ColorPrimaryDrawerItem pri6, View v) {
        if (!drawerExpanded) {
            drawerExpanded = true;
            ivArrow.setImageResource(R.mipmap.drawer_arrowdrop_up);
            drawer.removeAllItems();
            drawer.addItem(pri7);
        } else {
            drawerExpanded = false;
            ivArrow.setImageResource(R.mipmap.drawer_arrowdrop_down);
            drawer.removeAllItems();
            drawer.addItems(pri2, pri3, pri4, dayNightSwitch, pri6);
        }
    }

    /**
     * Sets the header label for licenseStatus 0 to 3. Badges are written only for non-zero counts,
     * so a count that drops to 0 leaves the earlier badge text.
     */
    private void updateDrawerBadges() {
        switch (customerInfo.licenseStatus) {
            case 0:
                licenseStatusText.setText("未填写");
                break;
            case 1:
                licenseStatusText.setText("审核中");
                break;
            case 2:
                licenseStatusText.setText("已认证");
                break;
            case 3:
                licenseStatusText.setText("已驳回");
                break;
            default:
                break;
        }
        if (customerInfo.driverCompanyNum != 0) {
            drawer.updateBadge(2, new StringHolder(customerInfo.driverCompanyNum + "家"));
        }
        if (customerInfo.unreadMessageCount != 0) {
            drawer.updateBadge(4, new StringHolder(customerInfo.unreadMessageCount + ""));
        }
    }

    @Override
    public void onBackPressed() {
        // While the lists are shown and the pending list has been scrolled, back scrolls it to the
        // top; otherwise it opens the home screen without finishing this activity. Example:
        // scrolled 300 px means a scroll, not leaving.
        if (!mLlBlankpageMain.isShown() && mRecyclerPending.getScrolledDistance() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerPending.getLayoutManager();
            layoutManager.smoothScrollToPosition(mRecyclerPending, null, 0);
        } else {
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(launcherIntent);
        }
    }

    private void setupToolbarClick() {
        // Tapping the toolbar scrolls the pending list back to the top.
        mToolbar.setOnClickListener(MainClickListener.create(this));
    }

    void scrollPendingToTop(View v) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerPending.getLayoutManager();
        layoutManager.smoothScrollToPosition(mRecyclerPending, null, 0);
    }

    @SuppressLint("CommitPrefEdits")
    private void showLogoutDialog() {
        AlertDialog.Builder builder;
        // The dialog style follows the stored theme: 1 uses the night style, anything else the day
        // style. The message shows the account's phone number.
        if (SharedPreferencesMgr.getInt("theme", 0) == 1) {
            builder = new AlertDialog.Builder(MainActivity.this, R.style.NightDialog);
        } else {
            builder = new AlertDialog.Builder(MainActivity.this, R.style.DayDialog);
        }
        builder.setTitle("要退出当前使用的账号吗？")
                .setMessage(customerInfo.phone)
                .setCancelable(false)
                .setPositiveButton("退出", MainLogoutConfirmListener.create(this))
                .setNegativeButton("保留当前账号", MainLogoutCancelListener.getInstance())
                .show();
    }

    void onLogoutConfirm(DialogInterface dialog, int which) {
        // The server is asked to end the session first; local state is cleared only in the
        // subscriber's success path.
        api.getLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutSubscriber());
    }

    /**
     * Logs out locally once the server has ended the session.
     */
    class LogoutSubscriber extends ResponseSubscriber {
        @Override
        protected void onError(int code, String errorBody) {
            // On failure the user stays logged in and only the error body is shown.
            Toast.makeText(app, errorBody, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onUnauthorized() {

        }

        @Override
        protected void onSuccess(String responseBody) throws IOException {
            // Records the time of this logout in App.launchTime before the trace service is
            // reached.
            App.launchTime = System.currentTimeMillis();
            // On success the order is: stop tracing, cancel notifications, clear the cached
            // profile, then go to login. On error the user stays logged in locally.
            TraceServiceImpl.connect(MainLogoutTraceServiceCallback.create(this));
        }

        /**
         * Stops tracing, cancels notifications and clears the cached profile before login opens,
         * so a relaunch does not find the old profile or a running trace.
         */
        void onTraceServiceReady(ITraceService service) {
            service.stopTrace();
            mainService.cancelNotifications();
            app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE)
                    .edit().putString("customerInfo", "").commit();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Shared by dialogs that only need to close; the button index is not used.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Flips the stored theme between 0 (day) and 1 (night), sets the matching style and notifies
     * both adapters so rows rebind with it. Then it covers the window with a snapshot of the old
     * look and fades that out while the views underneath are recolored.
     */
    private void toggleTheme() {
        boolean day;
        if (SharedPreferencesMgr.getInt("theme", 0) == 1) {
            // Switch to day mode
            day = true;
            SharedPreferencesMgr.setInt("theme", 0);
            setTheme(R.style.theme_day);
            runningAdapter.notifyDataSetChanged();
            pendingAdapter.notifyDataSetChanged();
        } else {
            // Switch to night mode
            day = false;
            SharedPreferencesMgr.setInt("theme", 1);
            setTheme(R.style.theme_night);
            runningAdapter.notifyDataSetChanged();
            pendingAdapter.notifyDataSetChanged();
        }
        // 获取根视图
        final View rootView = getWindow().getDecorView();
        // 允许获取View的图片
        rootView.setDrawingCacheEnabled(true);
        // 重绘
        rootView.buildDrawingCache(true);
        // 获取图片
        final Bitmap snapshot = Bitmap.createBitmap(rootView.getDrawingCache());
        // 关闭允许获取View的图片
        rootView.setDrawingCacheEnabled(false);

        // The snapshot view is added last, so it draws above all content and hides the recoloring
        // while its alpha runs from 1 to 0 over 400 ms.
        if (snapshot != null && rootView instanceof ViewGroup) {
            final View snapshotView = new View(getApplicationContext());
            final BitmapDrawable background = new BitmapDrawable(getResources(), snapshot);
            snapshotView.setBackgroundDrawable(background);
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ((ViewGroup) rootView).addView(snapshotView, params);

            snapshotView.animate().alpha(0).setDuration(400)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Recoloring happens at animation start, under the still opaque
                            // snapshot, so the change shows as a cross-fade.
                            applyDayNight(day);
                            ColorUIUtils.changeTheme(rootView, getTheme());
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((ViewGroup) rootView).removeView(snapshotView);
                            // Once the overlay is removed nothing else draws the snapshot, so its
                            // bitmap is recycled.
                            snapshot.recycle();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
        }
    }

    /**
     * On Lollipop and later the status bar becomes #33000000 by day and #111111 by night. It needs
     * drawerBuilder and drawer, so it runs only after setupDrawer; the drawer redraws six items
     * starting at adapter position 1.
     */
    private void applyDayNight(boolean day) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(day ?
                    Color.parseColor("#33000000") : Color.parseColor("#111111"));
        }
        ColorMaterialDrawer.setSliderDayNight(drawerBuilder, day);
        drawer.getAdapter().notifyAdapterItemRangeChanged(1, 6);
    }
}
