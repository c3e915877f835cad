/*
 * Builds the Api for the dependency graph by passing the Retrofit from its provider to
 * NetworkModule.provideApi, and refuses a null result.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.http.Api;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiFactory implements Factory<Api> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // Keeps no instance itself: each call fetches Retrofit and creates the Api again.
    return Preconditions.checkNotNull(module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiFactory(module, retrofitProvider);
  }
}
