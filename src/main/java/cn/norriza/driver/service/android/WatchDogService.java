/*
 * Keeps the trace service alive as a sticky foreground service. On its first start in a process it
 * schedules a repeating wake-up alarm that starts TraceServiceImpl and enables two WakeUpReceiver
 * components. Removing its task or destroying it starts both services again, mirroring
 * TraceServiceImpl.
 */
package cn.norriza.driver.service.android;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import cn.norriza.driver.app.App;
import cn.norriza.driver.receiver.WakeUpReceiver;

import com.hwangjr.rxbus.RxBus;

import javax.inject.Inject;

public class WatchDogService extends Service {

    private static final int NOTIFICATION_ID = WatchDogService.class.getName().hashCode();

    /**
     * Static, so the alarm and receiver setup runs once per process; a new process runs it again.
     */
    private static boolean alarmScheduled;

    @Inject
    App app;

    public WatchDogService() {
        App.component.inject(this);
        RxBus.get().register(this);
    }

    private int startWatchDog(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, new Notification());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startService(new Intent(app, WatchDogNotificationService.class));
        }
        if (!alarmScheduled) {
            alarmScheduled = true;
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent traceIntent = new Intent(app, TraceServiceImpl.class);
            // setRepeating with an equal PendingIntent (same request code and intent) replaces the
            // earlier alarm rather than adding a second one, so rescheduling after a process
            // restart does not stack alarms.
            PendingIntent pi = PendingIntent.getService(app, NOTIFICATION_ID, traceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP wakes the device. The first start fires 9 * 60 * 1000 = 540000 ms from
            // now, then repeats at that interval.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 9 * 60 * 1000, 9 * 60 * 1000, pi);

            // DONT_KILL_APP keeps the component-state change from killing the running process.
            getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), WakeUpReceiver.class.getName()),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), WakeUpReceiver.WakeUpAutoStartReceiver.class.getName()),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        return Service.START_STICKY;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return startWatchDog(intent, flags, startId);
    }

    /**
     * Binding runs the same setup as a start, and the null return gives clients no interface to
     * call.
     */
    @Override
    public IBinder onBind(Intent intent) {
        startWatchDog(intent, 0, 0);
        return null;
    }

    private void restartServices(Intent rootIntent) {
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

    /**
     * Goes foreground with the watchdog's notification id, then stops itself immediately after
     * startForeground.
     */
    public static class WatchDogNotificationService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(NOTIFICATION_ID, new Notification());
            stopSelf();
            return Service.START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
