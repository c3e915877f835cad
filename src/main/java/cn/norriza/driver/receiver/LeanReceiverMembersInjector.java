/*
 * Dagger members injector for LeanReceiver. It sets the app, api and mainService fields from three
 * providers, one get() each per injection. create builds one from those providers.
 */
package cn.norriza.driver.receiver;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.DeliveryPushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeanReceiverMembersInjector implements MembersInjector<LeanReceiver> {
    private final Provider<App> appProvider;
    private final Provider<Api> apiProvider;
    private final Provider<DeliveryPushManager> mainServiceProvider;

    public LeanReceiverMembersInjector(Provider<App> appProvider, Provider<Api> apiProvider, Provider<DeliveryPushManager> mainServiceProvider) {
        // These assertions run only when assertions are enabled. Otherwise a null provider is kept
        // and fails with a NullPointerException inside injectMembers.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert mainServiceProvider != null;
        this.mainServiceProvider = mainServiceProvider;
    }

    @Override
    public void injectMembers(LeanReceiver instance) {
        // Rejects a null target before touching any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in order app, api, mainService. If a provider throws, the fields after it
        // stay unset.
        instance.app = appProvider.get();
        instance.api = apiProvider.get();
        instance.mainService = mainServiceProvider.get();
    }

    public static MembersInjector<LeanReceiver> create(Provider<App> appProvider, Provider<Api> apiProvider, Provider<DeliveryPushManager> mainServiceProvider) {
        return new LeanReceiverMembersInjector(appProvider, apiProvider, mainServiceProvider);
    }
}
