/*
 * Fills WatchDogService's injected app field from a provider and rejects a null instance with
 * NullPointerException.
 */
package cn.norriza.driver.service.android;

import cn.norriza.driver.app.App;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchDogServiceMembersInjector implements MembersInjector<WatchDogService> {
    private final Provider<App> appProvider;

    /**
     * The assert only runs when the JVM enables assertions, so a null provider may otherwise fail
     * later, in injectMembers.
     */
    public WatchDogServiceMembersInjector(Provider<App> mAppProvider) {
        assert mAppProvider != null;
        this.appProvider = mAppProvider;
    }

    public static MembersInjector<WatchDogService> create(Provider<App> mAppProvider) {
        return new WatchDogServiceMembersInjector(mAppProvider);
    }

    @Override
    public void injectMembers(WatchDogService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.app = appProvider.get();
    }
}
