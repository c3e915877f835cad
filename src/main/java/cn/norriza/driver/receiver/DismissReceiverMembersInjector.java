/*
 * Dagger members injector that fills DismissReceiver.mainService from a provider. create builds
 * one from that provider.
 */
package cn.norriza.driver.receiver;

import cn.norriza.driver.service.DeliveryPushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DismissReceiverMembersInjector implements MembersInjector<DismissReceiver> {
    private final Provider<DeliveryPushManager> mainServiceProvider;

    public DismissReceiverMembersInjector(Provider<DeliveryPushManager> mainServiceProvider) {
        // The assertion runs only when assertions are enabled. Otherwise a null provider is kept
        // and fails later, at injection time.
        assert mainServiceProvider != null;
        this.mainServiceProvider = mainServiceProvider;
    }

    @Override
    public void injectMembers(DismissReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on each injection, so whether receivers share one manager depends on the
        // provider's scope.
        instance.mainService = mainServiceProvider.get();
    }

    public static MembersInjector<DismissReceiver> create(Provider<DeliveryPushManager> mainServiceProvider) {
        return new DismissReceiverMembersInjector(mainServiceProvider);
    }
}
