/*
 * Binds DeliveryPushManager to PushNotifier and RecyclerAdapterController to DetailLayoutAdjuster,
 * with @Singleton keeping one instance of each per component. RecyclerAdapterControllerFactory
 * calls the second method.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.service.DeliveryPushManager;
import cn.norriza.driver.service.RecyclerAdapterController;
import cn.norriza.driver.service.support.DetailLayoutAdjuster;
import cn.norriza.driver.service.support.PushNotifier;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ServiceModule {
    @Provides
    @Singleton
    DeliveryPushManager provideDeliveryPushManager() {
        return new PushNotifier();
    }

    @Provides
    @Singleton
    RecyclerAdapterController provideRecyclerAdapterController() {
        return new DetailLayoutAdjuster();
    }
}
