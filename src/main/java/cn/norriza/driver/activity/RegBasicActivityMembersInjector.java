/*
 * Dagger members injector for an existing RegBasicActivity with a single dependency: the App
 * provider given to create fills the appInstance field.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegBasicActivityMembersInjector implements MembersInjector<RegBasicActivity> {

  private final Provider<App> appProvider;

  public RegBasicActivityMembersInjector(Provider<App> mAppProvider) {
    assert mAppProvider != null;
    this.appProvider = mAppProvider;
  }

  public static MembersInjector<RegBasicActivity> create(Provider<App> mAppProvider) {
      return new RegBasicActivityMembersInjector(mAppProvider);
  }

  @Override
  public void injectMembers(RegBasicActivity instance) {
    // Null activities are rejected before the provider is called, so get() is never invoked for
    // them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appInstance = appProvider.get();
  }
}
