/*
 * Supplies a DetailAdapter with its dependencies through Dagger's MembersInjector contract. create
 * wraps the three providers, and injectMembers hands the adapter to injectFields, which pulls one
 * object from each provider and writes it into the adapter's app, api and adapterController
 * fields. The providers are kept for the injector's lifetime and queried again on every injection.
 * Whether repeated calls receive new or shared objects depends on how the providers are scoped.
 */
package cn.norriza.driver.adapter;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.RecyclerAdapterController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the app, api and adapterController fields of DetailAdapter from the three providers.
 */
public final class DetailAdapterMembersInjector implements MembersInjector<DetailAdapter>
{
    private final Provider<App> appProvider;

    private final Provider<Api> apiProvider;

    private final Provider<RecyclerAdapterController> detailServiceProvider;


    public DetailAdapterMembersInjector(Provider<App> appProvider, Provider<Api> apiProvider, Provider<RecyclerAdapterController> detailServiceProvider)
    {
        // The asserts run only when assertions are enabled. Otherwise a null provider is stored as
        // is and throws NullPointerException later, at get().
        assert appProvider != null;
        this.appProvider = appProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert detailServiceProvider != null;
        this.detailServiceProvider = detailServiceProvider;
    }


    public static MembersInjector<DetailAdapter> create(Provider<App> appProvider, Provider<Api> apiProvider, Provider<RecyclerAdapterController> detailServiceProvider)
    {
        return new DetailAdapterMembersInjector(appProvider, apiProvider, detailServiceProvider);
    }


    @Override
    public void injectMembers(DetailAdapter instance)
    {
        injectFields(instance);
    }


    public void injectFields(DetailAdapter instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        else
        {
            instance.app = appProvider.get();
            instance.api = apiProvider.get();
            // The RecyclerAdapterController provider feeds the field named adapterController.
            instance.adapterController = detailServiceProvider.get();
        }
    }
}
