/*
 * Fills the app and api fields of a BelongCompanyActivity from two Dagger providers. The
 * constructor or create stores the providers once. Each injectMembers call then goes through
 * injectFields, which asks each provider for a value and assigns it, app first, then api.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BelongCompanyActivityMembersInjector
        implements MembersInjector<BelongCompanyActivity> {
    private final Provider<App> appProvider;

    private final Provider<Api> apiProvider;

    @Override
    public void injectMembers(BelongCompanyActivity instance) {
        injectFields(instance);
    }

    public BelongCompanyActivityMembersInjector(Provider<App> appProvider, Provider<Api> apiProvider) {
        // The assert runs only when assertions are enabled, so a null provider may otherwise be
        // stored here and then fail with a NullPointerException at get().
        assert appProvider != null;
        this.appProvider = appProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<BelongCompanyActivity> create(Provider<App> appProvider, Provider<Api> apiProvider) {
        return new BelongCompanyActivityMembersInjector(appProvider, apiProvider);
    }

    public void injectFields(BelongCompanyActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.app = appProvider.get();
            instance.api = apiProvider.get();
        }
    }
}
