/*
 * Fills the api and app fields of a CheckLoginActivity from two Dagger providers. injectMembers
 * must run before the activity reads either field, and each call asks both providers again.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckLoginActivity_MembersInjector implements MembersInjector<CheckLoginActivity> {
  private final Provider<Api> apiProvider;
  private final Provider<App> appProvider;

  public CheckLoginActivity_MembersInjector(Provider<Api> mApiProvider, Provider<App> mAppProvider) {
    assert mApiProvider != null;
    apiProvider = mApiProvider;
    assert mAppProvider != null;
    appProvider = mAppProvider;
  }

  public static MembersInjector<CheckLoginActivity> create(Provider<Api> mApiProvider, Provider<App> mAppProvider) {
    return new CheckLoginActivity_MembersInjector(mApiProvider, mAppProvider);
  }

  /**
   * A null instance fails at once with NullPointerException. Otherwise api is set before app, each
   * from its provider's get().
   */
  @Override
  public void injectMembers(CheckLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.app = appProvider.get();
  }
}
