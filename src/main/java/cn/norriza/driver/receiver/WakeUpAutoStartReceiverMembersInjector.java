/*
 * Dagger members injector for WakeUpReceiver.WakeUpAutoStartReceiver. It sets the app and api
 * fields from two providers, calling get() on each per injection. create builds one from those
 * providers.
 */
package cn.norriza.driver.receiver;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WakeUpAutoStartReceiverMembersInjector implements MembersInjector<WakeUpReceiver.WakeUpAutoStartReceiver> {
    private final Provider<App> appProvider;
    private final Provider<Api> apiProvider;

    public WakeUpAutoStartReceiverMembersInjector(Provider<App> appProvider, Provider<Api> apiProvider) {
        // These assertions apply only when assertions are enabled. Without them a null provider
        // fails later, inside injectMembers.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(WakeUpReceiver.WakeUpAutoStartReceiver instance) {
        // A null target is rejected with a NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // app is set before api. If apiProvider throws, app is already assigned.
        instance.app = appProvider.get();
        instance.api = apiProvider.get();
    }

    public static MembersInjector<WakeUpReceiver.WakeUpAutoStartReceiver> create(Provider<App> appProvider, Provider<Api> apiProvider) {
        return new WakeUpAutoStartReceiverMembersInjector(appProvider, apiProvider);
    }
}
