/*
 * Fills the three injected fields of TraceServiceImpl from the providers it was built with,
 * reading each provider once per injectMembers call.
 */
package cn.norriza.driver.service.android;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.DeliveryPushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceServiceMembersInjector
        implements MembersInjector<TraceServiceImpl> {
    private final Provider<App> appProvider;
    private final Provider<Api> apiProvider;
    private final Provider<DeliveryPushManager> mainServiceProvider;

    /**
     * The null checks are assert statements, so they run only when the JVM enables assertions;
     * otherwise a null provider fails later, in injectMembers.
     */
    public TraceServiceMembersInjector(
            Provider<App> mAppProvider,
            Provider<Api> mApiProvider,
            Provider<DeliveryPushManager> mMainServiceProvider) {
        assert mAppProvider != null;
        this.appProvider = mAppProvider;
        assert mApiProvider != null;
        this.apiProvider = mApiProvider;
        assert mMainServiceProvider != null;
        this.mainServiceProvider = mMainServiceProvider;
    }

    public static MembersInjector<TraceServiceImpl> create(
            Provider<App> mAppProvider,
            Provider<Api> mApiProvider,
            Provider<DeliveryPushManager> mMainServiceProvider) {
        return new TraceServiceMembersInjector(mAppProvider, mApiProvider, mMainServiceProvider);
    }

    /**
     * A null instance fails fast with NullPointerException. Whether the fields get fresh or shared
     * objects depends on the providers.
     */
    @Override
    public void injectMembers(TraceServiceImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.app = appProvider.get();
        instance.api = apiProvider.get();
        instance.mainService = mainServiceProvider.get();
    }
}
