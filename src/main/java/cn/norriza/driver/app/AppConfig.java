package cn.norriza.driver.app;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.trace.LocationMode;

/**
 * Plain settings. A run or a test points apiBaseUrl, ossEndpoint and staticMapUrl at its server before
 * App.onCreate; all default to this machine.
 */
public class AppConfig {
    /** REST server, without a trailing slash. */
    public static String apiBaseUrl = "http://127.0.0.1:8080";
    /** OSS endpoint for the photo uploads. */
    public static String ossEndpoint = "http://127.0.0.1:8080";
    /** Static-map image service: answers ?center=lng,lat&markers=lng,lat&width=&height=&zoom= with a picture. */
    public static String staticMapUrl = "http://127.0.0.1:8080/staticimage";
    /** LeanCloud keys, also the OSS access key pair. */
    public static String leanCloudAppId = "driver-app-id";
    public static String leanCloudAppKey = "driver-app-key";
    /** OSS bucket of the portraits. */
    public static String appName = "driver-portrait";
    /** OSS bucket of the id card and licence photos. */
    public static String customerAppName = "driver-customer";
    public static LocationClientOption.LocationMode baiduLocationMode = LocationClientOption.LocationMode.High_Accuracy;
    public static MyLocationConfiguration.LocationMode baiduMapLocationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
    public static LocationMode baiduTraceLocationMode = LocationMode.High_Accuracy;
}
