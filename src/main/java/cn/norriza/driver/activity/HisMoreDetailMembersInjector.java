/*
 * Injects the App and Api fields of a HisMoreDetailActivity from two Providers held since
 * construction, and create just calls that constructor. Each injectMembers call fetches fresh
 * values from both providers.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HisMoreDetailMembersInjector
    implements MembersInjector<HisMoreDetailActivity> {
  private final Provider<App> appProvider;

  private final Provider<Api> apiProvider;

  public HisMoreDetailMembersInjector(
      Provider<App> appProvider, Provider<Api> apiProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<HisMoreDetailActivity> create(
      Provider<App> appProvider, Provider<Api> apiProvider) {
    return new HisMoreDetailMembersInjector(appProvider, apiProvider);
  }

  @Override
  public void injectMembers(HisMoreDetailActivity instance) {
    // Rejects a null activity before either provider is touched. The constructor's asserts check
    // only when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
  }
}
