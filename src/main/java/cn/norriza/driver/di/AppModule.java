/*
 * Supplies App.instance, which is null until App.onCreate has run.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.app.App;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    @Provides
    @Singleton
    App provideApp() {
        return App.instance;
    }
}
