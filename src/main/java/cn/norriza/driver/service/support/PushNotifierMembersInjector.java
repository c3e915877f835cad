/*
 * Dagger members injector that fills PushNotifier's app and api fields from providers supplied at
 * creation; create is a static factory for it.
 */
package cn.norriza.driver.service.support;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotifierMembersInjector implements MembersInjector<PushNotifier> {
  private final Provider<App> appProvider;
  private final Provider<Api> apiProvider;

  public PushNotifierMembersInjector(Provider<App> appProvider, Provider<Api> apiProvider) {  
    // These checks run only when assertions are enabled; otherwise null providers fail later in
    // injectMembers.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PushNotifier> create(Provider<App> appProvider, Provider<Api> apiProvider) {  
      return new PushNotifierMembersInjector(appProvider, apiProvider);
  }

  @Override
  public void injectMembers(PushNotifier instance) {  
    // A null instance is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches values from the providers again rather than caching them.
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
  }
}
