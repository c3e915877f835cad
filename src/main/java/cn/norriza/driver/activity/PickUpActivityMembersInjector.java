/*
 * Dagger members injector that sets the app and api fields of an existing PickUpActivity from the
 * providers passed to create.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpActivityMembersInjector implements MembersInjector<PickUpActivity> {

  private final Provider<App> appProvider;

  private final Provider<Api> apiProvider;

  public PickUpActivityMembersInjector(Provider<App> mAppProvider, Provider<Api> mApiProvider) {
    // Asserts guard against null providers only when assertions are on.
    assert mAppProvider != null;
    this.appProvider = mAppProvider;
    assert mApiProvider != null;
    this.apiProvider = mApiProvider;
  }

  public static MembersInjector<PickUpActivity> create(Provider<App> mAppProvider, Provider<Api> mApiProvider) {
      return new PickUpActivityMembersInjector(mAppProvider, mApiProvider);
  }

  @Override
  public void injectMembers(PickUpActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written app first, then api, with one get() call each per injection.
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
  }
}
