/*
 * Hands the graph the application object that AppModule supplies.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFactory implements Factory<App> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    // App.instance is null until App.onCreate runs, so calling get earlier throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(AppModule module) {
    return new AppFactory(module);
  }
}
