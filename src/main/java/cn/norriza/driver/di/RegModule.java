/*
 * Binds RegionRepository to a new RegUpdateFormBuilder, and @Singleton keeps that one instance for
 * every injection of the interface in the component.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.service.RegionRepository;
import cn.norriza.driver.service.support.RegUpdateFormBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Registration module: provides the region and registration repository.
 */
@Module
public class RegModule {
    @Provides
    @Singleton
    RegionRepository provideRegionRepository() {
        return new RegUpdateFormBuilder();
    }
}
