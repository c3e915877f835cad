/*
 * Dagger members injector for an existing MapActivity, setting its app and api fields from the two
 * providers given to create or the constructor.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivityMembersInjector implements MembersInjector<MapActivity> {

  private final Provider<App> appProvider;

  private final Provider<Api> apiProvider;

  public MapActivityMembersInjector(Provider<App> mAppProvider, Provider<Api> mApiProvider) {
    // The null checks run only with assertions enabled, so a null provider otherwise fails later,
    // in injectMembers.
    assert mAppProvider != null;
    this.appProvider = mAppProvider;
    assert mApiProvider != null;
    this.apiProvider = mApiProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<App> mAppProvider, Provider<Api> mApiProvider) {
      return new MapActivityMembersInjector(mAppProvider, mApiProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
  }
}
