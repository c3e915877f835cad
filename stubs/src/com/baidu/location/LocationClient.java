// Stand-in for Baidu location's LocationClient: reports to its listeners the position set with setTestLocation.
package com.baidu.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation testLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    // Binds the location service on start; stop() leaves it bound, the caller unbinds it through this field.
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (started) {
                report();
                if (option.scanSpan > 0) {
                    handler.postDelayed(this, option.scanSpan);
                }
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Test hook: the position and the address every client reports from now on. */
    public static void setTestLocation(double latitude, double longitude, String address) {
        testLocation = new BDLocation(latitude, longitude, address, 0f, 0f);
    }

    /** Test hook: no position at all, so clients report nothing. */
    public static void clearTestLocation() {
        testLocation = null;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (!started) {
            started = true;
            context.bindService(new Intent(context, f.class), mConnection, Context.BIND_AUTO_CREATE);
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    /** Asks for one fix now, on the main thread. */
    public void requestLocation() {
        if (started) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        report();
                    }
                }
            });
        }
    }

    private void report() {
        BDLocation fix = testLocation;
        if (fix == null) {
            return;
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
