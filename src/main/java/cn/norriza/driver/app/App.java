package cn.norriza.driver.app;

import android.app.Application;

import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;
import cn.norriza.driver.component.AppComponent;
import cn.norriza.driver.component.DaggerAppComponent;
import cn.norriza.driver.domain.RegisterForm;

import com.avos.avoscloud.AVOSCloud;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.xdandroid.xdupdate.XdUpdateAgent;

/**
 * The application: sets up preferences, images, push, map and the dependency graph.
 */
public class App extends Application {
    public static App instance;
    public static AppComponent component;
    /** The registration being filled in across the registration screens. */
    public static RegisterForm registerForm = new RegisterForm();
    public static long launchTime;
    /** True while the detail screen is started. */
    public static boolean initialized;
    /** Set when the map SDK could not be initialised; the map screen is then not opened. */
    public static boolean mapInitFailed;
    public static XdUpdateAgent updateAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesMgr.init(this, "settings");
        Fresco.initialize(this);
        AVOSCloud.initialize(this, AppConfig.leanCloudAppId, AppConfig.leanCloudAppKey);
        try {
            SDKInitializer.initialize(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
            mapInitFailed = true;
        }
        component = DaggerAppComponent.builder().build();
        updateAgent = new XdUpdateAgent.Builder().setJsonUrl(AppConfig.apiBaseUrl + "/update.json").build();
    }
}
