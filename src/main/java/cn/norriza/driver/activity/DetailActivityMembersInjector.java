/*
 * Fills the injectable fields of a DetailActivity from four Providers supplied at construction,
 * and create just calls that constructor. Each injectMembers call asks every provider for a value
 * and writes it straight into the activity, so the providers' own scoping decides whether
 * instances are shared.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.RecyclerAdapterController;
import cn.norriza.driver.service.DeliveryPushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivityMembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<App> appProvider;

  private final Provider<Api> apiProvider;

  private final Provider<RecyclerAdapterController> detailServiceProvider;

  private final Provider<DeliveryPushManager> mainServiceProvider;

  public DetailActivityMembersInjector(
      Provider<App> appProvider,
      Provider<Api> apiProvider,
      Provider<RecyclerAdapterController> detailServiceProvider,
      Provider<DeliveryPushManager> mainServiceProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert detailServiceProvider != null;
    this.detailServiceProvider = detailServiceProvider;
    assert mainServiceProvider != null;
    this.mainServiceProvider = mainServiceProvider;
  }

  public static MembersInjector<DetailActivity> create(
      Provider<App> appProvider,
      Provider<Api> apiProvider,
      Provider<RecyclerAdapterController> detailServiceProvider,
      Provider<DeliveryPushManager> mainServiceProvider) {
    return new DetailActivityMembersInjector(
        appProvider, apiProvider, detailServiceProvider, mainServiceProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    // A null activity fails here before any provider is consulted, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, so a provider that throws leaves the later fields unset.
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
    // The pairing is not by name: detailServiceProvider fills adapterController and
    // mainServiceProvider fills deliveryManager.
    instance.adapterController = detailServiceProvider.get();
    instance.deliveryManager = mainServiceProvider.get();
  }
}
