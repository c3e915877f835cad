// Stand-in for the Baidu location SDK's background location service, which LocationClient binds while it runs.
package com.baidu.location;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class f extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
