/*
 * Turns delivery geofence state, server pushes and forced logouts into status-bar notifications,
 * uploads the push installation id to the backend, and lists settings intents that can help keep
 * the app running in the background. The injected app and api fields are filled in the
 * constructor, so every method relies on construction having finished. addPush posts RxBus refresh
 * events chosen by push type before the notification is built, so listeners update even if the
 * user never taps it. Each kind of notification reuses a fixed ID, so a newer one replaces the
 * earlier one of that kind. All notification building happens only on Jelly Bean or later.
 */
package cn.norriza.driver.service.support;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import cn.norriza.driver.activity.BelongCompanyActivity;
import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.RegBasicActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.bean.CustomerInfoRefreshEvent;
import cn.norriza.driver.bean.DetailCancelEvent;
import cn.norriza.driver.bean.DetailRefreshEvent;
import cn.norriza.driver.bean.DeliveryListRefreshEvent;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.DeviceTokenForm;
import cn.norriza.driver.domain.IntentWrapper;
import cn.norriza.driver.domain.Push;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.receiver.DismissReceiver;
import cn.norriza.driver.receiver.LocalNotificationReceiver;
import cn.norriza.driver.service.DeliveryPushManager;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.util.DeliveryFlowUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.hwangjr.rxbus.RxBus;
import com.xdandroid.xdupdate.XdUpdateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Posts local notifications under fixed IDs: 1000 for the geofence flow, 1001 for server pushes,
 * 1002 for forced logout. cancelNotifications clears all three.
 */
public class PushNotifier implements DeliveryPushManager {
    /**
     * Used only by registerDeviceToken to send the installation id.
     */
    @Inject Api api;
    @Inject App app;
    public PushNotifier() {
        // Injection must come first; every method here reads app, and registerDeviceToken also uses api.
        App.component.inject(this);
        RxBus.get().register(this);
    }

    @Override
    public void registerDeviceToken() {
        // The installation is saved asynchronously; the id is compared and uploaded only inside
        // the callback, after a save without error.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (null == e) {
                    String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
                    final SharedPreferences installationIdSP = app.getSharedPreferences
                            ("installationId", Context.MODE_PRIVATE);
                    // The empty default means the first successful save on a device always
                    // uploads.
                    String oldInstallationId = installationIdSP.getString("oldInstallationId", "");
                    // Upload the token only when it differs from the last one sent
                    if (TextUtils.isEmpty(installationId) || TextUtils.isEmpty(oldInstallationId) || !installationId
                            .equalsIgnoreCase(oldInstallationId)) {
                        // The upload also happens when either id is empty, and the comparison
                        // ignores case, so ids differing only in letter case count as unchanged.
                        DeviceTokenForm deviceTokenForm = new DeviceTokenForm();
                        deviceTokenForm.androidTTSDeviceToken = installationId;
                        api.putDeviceToken(VisitorRegistrar.toJsonBody(deviceTokenForm)).subscribeOn(Schedulers.io()).observeOn
                                (AndroidSchedulers
                                        .mainThread())
                                .subscribe(new ResponseSubscriber() {
                                    // Errors are dropped; because the stored id is not updated,
                                    // the next call compares against the old value again.
                                    @Override
                                    protected void onError(int code, String errorBody) {
                                    }

                                    @Override
                                    protected void onComplete() {
                                    }

                                    @Override
                                    protected void onSuccess(String responseBody) throws IOException {
                                        // The id is stored only after a successful upload, so a
                                        // failed upload is retried on the next registerDeviceToken.
                                        installationIdSP.edit().putString("oldInstallationId",
                                                installationId)
                                                .apply();
                                    }
                                });
                    }
                } else {
                    // A failed save is only logged; no upload is attempted.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addDelivery(Delivery delivery) {
        // Below Jelly Bean this does nothing, not even cancel existing notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            List<Delivery.DeliveryFlow> flows = DeliveryFlowUtils.getDeliveryFlows(delivery);
            Delivery.DeliveryFlow currentFlow = null;
            // The first flow with showStatus 1 and fenceIndex set wins; for flows A (status 2), B
            // (status 1, fenced) and C (status 1, fenced), B is chosen.
            for (Delivery.DeliveryFlow flow : flows) {
                if (flow.showStatus == 1 && flow.fenceIndex) {
                    currentFlow = flow;
                    break;
                }
            }
            if (currentFlow == null) {
                // With no eligible flow, all three notification IDs are cleared, not only the
                // geofence one.
                cancelNotifications();
                return;
            }
            String title = null;
            String message = null;
            // The flow name is checked against three keywords in this order, and the first match
            // picks title and message; a name with none of them leaves message null.
            if (currentFlow.flowName.contains("提柜")) {
                title = "可进行的提柜操作";
                message = "您已进入提柜地点: " + currentFlow.address;
            } else if (currentFlow.flowName.contains("提货")) {
                title = "可进行的提货操作";
                message = "您已进入提货地点: " + currentFlow.address;
            } else if (currentFlow.flowName.contains("卸货")) {
                title = "可进行的卸货操作";
                message = "您已进入卸货地点: " + currentFlow.address;
            }
            // An unrecognised flow name also clears every notification.
            if (message == null) {
                cancelNotifications();
                return;
            }
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // A tap goes as a broadcast to LocalNotificationReceiver, carrying the delivery item
            // id under "id".
            Intent intent = new Intent(app, LocalNotificationReceiver.class);
            intent.putExtra("id", delivery.deliveryItemId);
            // Request code 300 with FLAG_UPDATE_CURRENT reuses one pending intent, so its extras
            // are replaced by the latest delivery id.
            Notification.Builder builder = new Notification.Builder(app)
                    .setAutoCancel(true)
                    .setSmallIcon(XdUpdateUtils.getAppIconResId(app))
                    .setTicker(message)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(PendingIntent.getBroadcast(app, 300, intent, PendingIntent
                            .FLAG_UPDATE_CURRENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setVibrate(new long[0]);
            }
            builder.setPriority(Notification.PRIORITY_HIGH);
            Notification notification = builder.build();
            // Posting under the same ID replaces any earlier geofence notification.
            nm.notify(1000, notification);
        }
    }

    @Override
    public void cancelNotifications() {
        // Also reached from addDelivery and addPush when there is nothing to show, so those paths
        // clear the forced-logout notice too.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(1000);
        nm.cancel(1001);
        nm.cancel(1002);
    }

    @Override
    public List<IntentWrapper> getIntentWrappers() {
        // Builds candidate settings intents, each tagged with a fixed number from 98 to 109, in a
        // fixed order. Most entries are added whether or not anything on the device can handle
        // them, so a caller may need to check that an intent resolves before starting it.
        List<IntentWrapper> list = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
            final boolean ignoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(app.getPackageName());
            // The battery-optimisation request is added only from API 23 on and only while the app
            // is not already exempt; its data URI names this app's package.
            if (!ignoringBatteryOptimizations) {
                Intent dozeIntent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                dozeIntent.setData(Uri.parse("package:" + app.getPackageName()));
                list.add(new IntentWrapper(dozeIntent, 98));
            }
        }

        Intent huaweiIntent = new Intent();
        huaweiIntent.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
        list.add(new IntentWrapper(huaweiIntent, 99));

        Intent huaweiGodIntent = new Intent();
        huaweiGodIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process" + ".ProtectActivity"));
        list.add(new IntentWrapper(huaweiGodIntent, 100));

        Intent xiaomiIntent = new Intent();
        xiaomiIntent.setAction("miui.intent.action.OP_AUTO_START");
        xiaomiIntent.addCategory(Intent.CATEGORY_DEFAULT);
        list.add(new IntentWrapper(xiaomiIntent, 101));

        Intent xiaomiGodIntent = new Intent();
        xiaomiGodIntent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui" +
                ".HiddenAppsContainerManagementActivity"));
        list.add(new IntentWrapper(xiaomiGodIntent, 102));

        // getLaunchIntentForPackage returns null when that package is not installed, so this entry
        // appears only if it is.
        Intent samsungIntent = app.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm");
        if (samsungIntent != null) {
            list.add(new IntentWrapper(samsungIntent, 103));
        }

        Intent meizuIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        meizuIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The app's own package name is passed as an extra for the target settings screen.
        meizuIntent.putExtra("packageName", app.getPackageName());
        list.add(new IntentWrapper(meizuIntent, 104));

        Intent meizuGodIntent = new Intent();
        meizuGodIntent.setComponent(new ComponentName("com.meizu.safe",
                "com.meizu.safe.powerui" + ".AppPowerManagerActivity"));
        list.add(new IntentWrapper(meizuGodIntent, 105));

        Intent oppoIntent = new Intent();
        oppoIntent.setComponent(new ComponentName("com.color.safecenter",
                "com.color.safecenter.permission" + ".startup.StartupAppListActivity"));
        list.add(new IntentWrapper(oppoIntent, 106));

        Intent oppoGodIntent = new Intent();
        oppoGodIntent.setComponent(new ComponentName("com.color.safecenter", "com.color.purebackground" + ".PureBackgroundSettingActivity"));
        list.add(new IntentWrapper(oppoGodIntent, 107));

        Intent vivoGodIntent = new Intent();
        vivoGodIntent.setComponent(new ComponentName("com.vivo.abe", "com.vivo" + ".applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
        list.add(new IntentWrapper(vivoGodIntent, 109));

        return list;
    }

    @Override
    public void addPush(Push push) {
        // A null push, missing custom params or an empty type clears every notification and posts
        // no events.
        if (push == null || push.pushCustomParams == null || TextUtils.isEmpty(push.pushCustomParams.type)) {
            cancelNotifications();
        } else {
            // Below Jelly Bean a valid push is ignored entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                String title = push.title;
                String message = push.alert;
                Notification.Builder builder = new Notification.Builder(app)
                        .setAutoCancel(true)
                        .setSmallIcon(XdUpdateUtils.getAppIconResId(app))
                        .setTicker(message)
                        .setContentTitle(title)
                        .setContentText(message);

                Intent intent = null;
                // The type picks which refresh events are posted and which activity a tap opens;
                // an unknown type leaves intent null, so the notification still appears but a tap
                // only reaches DismissReceiver.
                switch (push.pushCustomParams.type) {
                    // The three account-status types all post CustomerInfoRefreshEvent and differ
                    // only in the screen opened.
                    case "resign":
                        RxBus.get().post(new CustomerInfoRefreshEvent());
                        intent = new Intent(app, BelongCompanyActivity.class);
                        break;
                    case "rejected":
                        RxBus.get().post(new CustomerInfoRefreshEvent());
                        intent = new Intent(app, RegBasicActivity.class);
                        break;
                    case "accepted":
                        RxBus.get().post(new CustomerInfoRefreshEvent());
                        intent = new Intent(app, MainActivity.class);
                        break;
                    case "deliveryItemDetail":
                        // A detail push without an item id returns before anything is posted or
                        // shown.
                        if (!TextUtils.isEmpty(push.pushCustomParams.deliveryItemId)) {
                            RxBus.get().post(new DeliveryListRefreshEvent());
                            RxBus.get().post(new DetailRefreshEvent());
                            intent = new Intent(app, DetailActivity.class);
                            intent.putExtra("id", push.pushCustomParams.deliveryItemId);
                            // doNotGetLocation is set unless the pushed id equals the delivery the
                            // trace service currently tracks; with no tracked delivery it is
                            // always set.
                            Delivery delivery = ITraceService.TraceServiceHolder.getInstance().getCurrentDelivery();
                            if (!(delivery != null && push.pushCustomParams.deliveryItemId.equals(delivery
                                    .deliveryItemId))) {
                                intent.putExtra("doNotGetLocation", true);
                            }
                            // When the app is initialised and DetailActivity.deliveryId already
                            // equals the pushed id, no activity is opened.
                            if (App.initialized && push.pushCustomParams.deliveryItemId.equals(DetailActivity.deliveryId)) {
                                intent = null;
                            }
                            // A cancel subtype also drops the intent: refresh events are still
                            // posted, DetailCancelEvent is not, and a tap goes to DismissReceiver.
                            if ("cancel".equals(push.pushCustomParams.subType)) {
                                intent = null;
                            }
                            if (intent != null) {
                                // Posted only when a detail screen will actually be opened by the
                                // tap.
                                RxBus.get().post(new DetailCancelEvent());
                            }
                        } else {
                            return;
                        }
                        break;
                }

                if (intent != null) {
                    // NEW_TASK is required to start an activity from the application context
                    // rather than an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Both branches use request code 1001 with FLAG_UPDATE_CURRENT, so the latest
                    // push's intent replaces the previous one.
                    builder.setContentIntent(PendingIntent.getActivity(app, 1001, intent, PendingIntent
                            .FLAG_UPDATE_CURRENT));
                } else {
                    Intent dismissIntent = new Intent(app, DismissReceiver.class);
                    builder.setContentIntent(PendingIntent.getBroadcast(app, 1001, dismissIntent, PendingIntent
                            .FLAG_UPDATE_CURRENT));
                }

                Notification notification = builder.build();
                // Reusing 1001 shows only the latest server push.
                nm.notify(1001, notification);
            }
        }
    }

    @Override
    public void notifyForcedLogout(Push push) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(app, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The title is the application name; a tap opens LoginActivity in a new task, and ID
            // 1002 keeps a single forced-logout notice.
            String title = XdUpdateUtils.getApplicationName(app);
            String message = "您的账号已在另一个设备上登录，您已被迫登出";
            Notification.Builder builder = new Notification.Builder(app)
                    .setAutoCancel(true)
                    .setSmallIcon(XdUpdateUtils.getAppIconResId(app))
                    .setTicker(message)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(PendingIntent.getActivity(app, 1002, intent, PendingIntent
                            .FLAG_UPDATE_CURRENT));

            Notification notification = builder.build();
            nm.notify(1002, notification);
        }
    }
}
