/*
 * Fills the app, regionService and api fields of a RegDriverActivity from three Dagger providers.
 * The constructor or create stores the providers once. injectMembers delegates to injectFields,
 * which rejects a null instance, then calls get on each provider in turn (app, region repository,
 * api) and assigns each result.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.RegionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegDriverActivityMembersInjector
        implements MembersInjector<RegDriverActivity> {
    private final Provider<App> appProvider;

    /**
     * Supplies RegionRepository values, which are assigned to the field regionService even though
     * this provider has a different name.
     */
    private final Provider<RegionRepository> regServiceProvider;

    private final Provider<Api> apiProvider;

    @Override
    public void injectMembers(RegDriverActivity instance) {
        injectFields(instance);
    }

    public RegDriverActivityMembersInjector(Provider<App> appProvider, Provider<RegionRepository> regServiceProvider, Provider<Api> apiProvider) {
        // Asserts run only with assertions enabled; otherwise a null provider is accepted here and
        // fails at get during injection.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert regServiceProvider != null;
        this.regServiceProvider = regServiceProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<RegDriverActivity> create(Provider<App> appProvider, Provider<RegionRepository> regServiceProvider, Provider<Api> apiProvider) {
        return new RegDriverActivityMembersInjector(appProvider, regServiceProvider, apiProvider);
    }

    public void injectFields(RegDriverActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.app = appProvider.get();
            instance.regionService = regServiceProvider.get();
            instance.api = apiProvider.get();
        }
    }
}
