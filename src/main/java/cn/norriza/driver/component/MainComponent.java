/*
 * Child component, reached through AppComponent.mainComponent, that adds ServiceModule's bindings
 * to the parent graph. It injects MainActivity, DetailActivity, DetailAdapter, TraceServiceImpl
 * and three receivers. DaggerAppComponent implements inject(App) as a no-op, and each child
 * instance keeps its own memoized providers.
 */
package cn.norriza.driver.component;

import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.adapter.DetailAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.receiver.DismissReceiver;
import cn.norriza.driver.receiver.LeanReceiver;
import cn.norriza.driver.receiver.LocalNotificationReceiver;
import cn.norriza.driver.service.android.TraceServiceImpl;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent(modules = ServiceModule.class)
public interface MainComponent {

    void inject(App app);

    void inject(MainActivity mainActivity);

    void inject(TraceServiceImpl traceService);

    void inject(LeanReceiver leanReceiver);

    void inject(LocalNotificationReceiver localNotificationReceiver);

    void inject(DetailActivity detailActivity);

    void inject(DetailAdapter detailAdapter);

    void inject(DismissReceiver dismissReceiver);

}
