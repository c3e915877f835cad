/*
 * Produces an OkHttpClient, the type NetworkModule.provideRetrofit takes, by handing the App from
 * its provider to OkHttpModule.provideOkHttpClient.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.app.App;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;
  private final Provider<App> appProvider;

  public OkHttpClientFactory(OkHttpModule module, Provider<App> appProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions on; otherwise a null provider fails at the first get.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // Fetches the App on each call and fails with a NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNull(module.provideOkHttpClient(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OkHttpModule module, Provider<App> appProvider) {
    return new OkHttpClientFactory(module, appProvider);
  }
}
