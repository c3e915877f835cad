/*
 * Dagger members injector for LocalNotificationReceiver. It sets the app and mainService fields
 * from two providers. create builds one from those providers.
 */
package cn.norriza.driver.receiver;

import cn.norriza.driver.app.App;
import cn.norriza.driver.service.DeliveryPushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalNotificationReceiverMembersInjector implements MembersInjector<LocalNotificationReceiver> {
    private final Provider<App> appProvider;
    private final Provider<DeliveryPushManager> mainServiceProvider;

    public LocalNotificationReceiverMembersInjector(Provider<App> appProvider, Provider<DeliveryPushManager> mainServiceProvider) {
        // Checked only when assertions are enabled. A null provider otherwise surfaces as a
        // NullPointerException in injectMembers.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert mainServiceProvider != null;
        this.mainServiceProvider = mainServiceProvider;
    }

    @Override
    public void injectMembers(LocalNotificationReceiver instance) {
        // A null target throws before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers. Whether instances are shared depends on
        // each provider's scope.
        instance.app = appProvider.get();
        instance.mainService = mainServiceProvider.get();
    }

    public static MembersInjector<LocalNotificationReceiver> create(Provider<App> appProvider, Provider<DeliveryPushManager> mainServiceProvider) {
        return new LocalNotificationReceiverMembersInjector(appProvider, mainServiceProvider);
    }
}
