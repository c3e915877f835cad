/*
 * Dagger members injector that fills the app, api and mainService fields of an existing
 * MainActivity from the three providers handed to the constructor or to create.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.DeliveryPushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

  private final Provider<App> appProvider;

  private final Provider<Api> apiProvider;

  private final Provider<DeliveryPushManager> mainServiceProvider;

  public MainActivityMembersInjector(Provider<App> mAppProvider,
      Provider<Api> mApiProvider,
      Provider<DeliveryPushManager> mMainServiceProvider) {
    // These asserts check the providers only when Java assertions are enabled; otherwise a null
    // provider surfaces later as a NullPointerException inside injectMembers.
    assert mAppProvider != null;
    this.appProvider = mAppProvider;
    assert mApiProvider != null;
    this.apiProvider = mApiProvider;
    assert mMainServiceProvider != null;
    this.mainServiceProvider = mMainServiceProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<App> mAppProvider,
      Provider<Api> mApiProvider,
      Provider<DeliveryPushManager> mMainServiceProvider) {
      return new MainActivityMembersInjector(mAppProvider, mApiProvider, mMainServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected up front with a message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call per injection, so whether instances are shared depends on
    // how each provider is scoped.
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
    // The DeliveryPushManager provider fills the mainService field.
    instance.mainService = mainServiceProvider.get();
  }
}
