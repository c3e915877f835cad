/*
 * Declares the application-wide Dagger component, which joins AppModule, OkHttpModule and
 * NetworkModule under Singleton scope. It has one inject overload for each type that takes
 * dependencies from the graph, and two factory methods for child components. DaggerAppComponent
 * implements it; callers build it once and pass each activity, receiver, service or helper to the
 * matching overload.
 */
package cn.norriza.driver.component;

import cn.norriza.driver.activity.BelongCompanyActivity;
import cn.norriza.driver.activity.CheckLoginActivity;
import cn.norriza.driver.activity.HisMoreDetailActivity;
import cn.norriza.driver.activity.HistoryWaybillActivity;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.MapActivity;
import cn.norriza.driver.activity.PickUpActivity;
import cn.norriza.driver.activity.RegBasicActivity;
import cn.norriza.driver.activity.ResultActivity;
import cn.norriza.driver.activity.SystemMsgActivity;
import cn.norriza.driver.di.AppModule;
import cn.norriza.driver.di.RegModule;
import cn.norriza.driver.di.NetworkModule;
import cn.norriza.driver.di.OkHttpModule;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.receiver.WakeUpReceiver;
import cn.norriza.driver.service.android.WatchDogService;
import cn.norriza.driver.service.support.PushNotifier;
import cn.norriza.driver.service.upload.RegistrationRepository;
import cn.norriza.driver.subscriber.OnNextNotSuccessful;
import cn.norriza.driver.subscriber.ResponseSubscriber;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger2 的桥梁
 * 属于全局
 */

@Singleton
@Component(modules = {AppModule.class, OkHttpModule.class, NetworkModule.class})
public interface AppComponent {

    // In DaggerAppComponent, this overload and the next two use a no-op injector, so these objects
    // get no fields from the graph.
    void inject(ResponseSubscriber responseSubscriber);

    void inject(VisitorRegistrar visitorRegistrar);

    void inject(OnNextNotSuccessful onNextNotSuccessful);

    void inject(LoginActivity loginActivity);

    void inject(CheckLoginActivity checkLoginActivity);

    void inject(RegBasicActivity regBasicActivity);

    void inject(RegistrationRepository registrationRepository);

    void inject(PickUpActivity pickUpActivity);

    void inject(PushNotifier pushNotifier);

    void inject(HistoryWaybillActivity activity);

    void inject(MapActivity mapActivity);

    void inject(ResultActivity resultActivity);

    void inject(HisMoreDetailActivity hisMoreDetailActivity);

    void inject(BelongCompanyActivity belongCompanyActivity);

    // Targets the nested receiver class rather than WakeUpReceiver itself.
    void inject(WakeUpReceiver.WakeUpAutoStartReceiver wakeUpAutoStartReceiver);

    void inject(SystemMsgActivity systemMsgActivity);

    void inject(WatchDogService watchDogService);

    // Each call returns a new child that sees this component's bindings and adds those from
    // RegModule.
    RegComponent regComponent(RegModule regModule);

    // Works like regComponent but for ServiceModule, again creating a new child on each call.
    MainComponent mainComponent(ServiceModule mainModule);
}
