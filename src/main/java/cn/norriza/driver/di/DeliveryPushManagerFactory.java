/*
 * Supplies a DeliveryPushManager to the dependency graph from ServiceModule, rejecting a null one.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.service.DeliveryPushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryPushManagerFactory implements Factory<DeliveryPushManager> {
  private final ServiceModule module;

  public DeliveryPushManagerFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeliveryPushManager get() {
    // Asks the module afresh on each call; a null result throws a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(module.provideDeliveryPushManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryPushManager> create(ServiceModule module) {
    return new DeliveryPushManagerFactory(module);
  }
}
