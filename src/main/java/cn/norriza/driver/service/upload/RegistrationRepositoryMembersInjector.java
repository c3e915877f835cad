/*
 * Dagger members injector for RegistrationRepository. It keeps one provider for the App and one
 * for the Api. On injectMembers or injectFields, it sets the two fields from fresh provider calls.
 */
package cn.norriza.driver.service.upload;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationRepositoryMembersInjector implements MembersInjector<RegistrationRepository> {
    private final Provider<App> appProvider;
    private final Provider<Api> apiProvider;

    @Override
    public void injectMembers(RegistrationRepository instance) {
        injectFields(instance);
    }

    /**
     * The asserts catch null providers only when assertions are enabled.
     */
    public RegistrationRepositoryMembersInjector(Provider<App> mAppProvider, Provider<Api> mApiProvider) {
        assert mAppProvider != null;
        this.appProvider = mAppProvider;
        assert mApiProvider != null;
        this.apiProvider = mApiProvider;
    }

    public static MembersInjector<RegistrationRepository> create(Provider<App> mAppProvider, Provider<Api> mApiProvider) {
        return new RegistrationRepositoryMembersInjector(mAppProvider, mApiProvider);
    }

    public void injectFields(RegistrationRepository instance) {
        // A null target fails at once with a NullPointerException, before any field is written.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.app = this.appProvider.get();
        instance.api = this.apiProvider.get();
    }
}
