/*
 * Hands out RecyclerAdapterController by calling ServiceModule.provideRecyclerAdapterController()
 * on every get(). The factory stores nothing but the module, so each call goes back to the module.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.service.RecyclerAdapterController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecyclerAdapterControllerFactory implements Factory<RecyclerAdapterController> {
  private final ServiceModule module;

  public RecyclerAdapterControllerFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecyclerAdapterController get() {
    // A null from the module fails here with this message instead of being injected.
    return Preconditions.checkNotNull(module.provideRecyclerAdapterController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerAdapterController> create(ServiceModule module) {
    return new RecyclerAdapterControllerFactory(module);
  }
}
