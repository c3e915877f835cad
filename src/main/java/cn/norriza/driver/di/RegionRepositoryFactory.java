/*
 * Yields RegionRepository by calling RegModule.provideRegionRepository() on each get(). It holds
 * only the module, and Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.service.RegionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegionRepositoryFactory implements Factory<RegionRepository> {
  private final RegModule module;

  public RegionRepositoryFactory(RegModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RegionRepository get() {
    return Preconditions.checkNotNull(module.provideRegionRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegionRepository> create(RegModule module) {
    return new RegionRepositoryFactory(module);
  }
}
