/*
 * Injects app and api into a SystemMsgActivity from two Dagger providers kept since construction.
 * injectMembers goes through injectFields, which throws on a null target and otherwise assigns the
 * result of each provider's get, app before api.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMsgActivityMembersInjector
        implements MembersInjector<SystemMsgActivity> {
    private final Provider<App> appProvider;

    private final Provider<Api> apiProvider;

    @Override
    public void injectMembers(SystemMsgActivity instance) {
        injectFields(instance);
    }

    public SystemMsgActivityMembersInjector(Provider<App> appProvider, Provider<Api> apiProvider) {
        // Assertions are skipped unless enabled, so a null provider surfaces later as a
        // NullPointerException at get.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<SystemMsgActivity> create(Provider<App> appProvider, Provider<Api> apiProvider) {
        return new SystemMsgActivityMembersInjector(appProvider, apiProvider);
    }

    public void injectFields(SystemMsgActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.app = appProvider.get();
            instance.api = apiProvider.get();
        }
    }
}
