/*
 * Fills the app and api fields of a ResultActivity from two Dagger providers held since
 * construction. injectMembers delegates to injectFields, which throws NullPointerException for a
 * null target and otherwise calls get on each provider, app first.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultActivityMembersInjector
        implements MembersInjector<ResultActivity> {
    private final Provider<App> appProvider;

    private final Provider<Api> apiProvider;

    @Override
    public void injectMembers(ResultActivity instance) {
        injectFields(instance);
    }

    public ResultActivityMembersInjector(Provider<App> appProvider, Provider<Api> apiProvider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider is
        // stored and fails later at get.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<ResultActivity> create(Provider<App> appProvider, Provider<Api> apiProvider) {
        return new ResultActivityMembersInjector(appProvider, apiProvider);
    }

    public void injectFields(ResultActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.app = appProvider.get();
            instance.api = apiProvider.get();
        }
    }
}
