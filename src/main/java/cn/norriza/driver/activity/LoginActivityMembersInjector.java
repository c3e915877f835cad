/*
 * Injects the single App field of a LoginActivity from the Provider given at construction. It
 * fetches a value on each injectMembers call, and create just calls the constructor.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.app.App;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<App> appProvider;

  public LoginActivityMembersInjector(Provider<App> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<App> appProvider) {
    return new LoginActivityMembersInjector(appProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity throws here. The constructor's assert on the provider checks only when
    // assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
  }
}
