/*
 * Implements AppComponent by building a chain of memoized providers, plus one members injector per
 * injectable type, then handing each inject call to the matching injector. Builder supplies the
 * three modules and fills in defaults for any left unset. The constructor runs initialize, which
 * wires App, OkHttpClient, Retrofit and Api in dependency order. The two inner classes act as
 * child components: they read the outer appProvider and apiProvider directly, so the objects they
 * inject share those instances while each child keeps its own memoized providers.
 */
package cn.norriza.driver.component;

import cn.norriza.driver.activity.BelongCompanyActivity;
import cn.norriza.driver.activity.BelongCompanyActivityMembersInjector;
import cn.norriza.driver.activity.CheckLoginActivity;
import cn.norriza.driver.activity.CheckLoginActivity_MembersInjector;
import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.DetailActivityMembersInjector;
import cn.norriza.driver.activity.HisMoreDetailActivity;
import cn.norriza.driver.activity.HisMoreDetailMembersInjector;
import cn.norriza.driver.activity.HistoryWaybillActivity;
import cn.norriza.driver.activity.HistoryWaybillMembersInjector;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.LoginActivityMembersInjector;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.MainActivityMembersInjector;
import cn.norriza.driver.activity.MapActivity;
import cn.norriza.driver.activity.MapActivityMembersInjector;
import cn.norriza.driver.activity.PickUpActivity;
import cn.norriza.driver.activity.PickUpActivityMembersInjector;
import cn.norriza.driver.activity.RegBasicActivity;
import cn.norriza.driver.activity.RegBasicActivityMembersInjector;
import cn.norriza.driver.activity.RegDriverActivity;
import cn.norriza.driver.activity.RegDriverActivityMembersInjector;
import cn.norriza.driver.activity.ResultActivity;
import cn.norriza.driver.activity.ResultActivityMembersInjector;
import cn.norriza.driver.activity.SystemMsgActivity;
import cn.norriza.driver.activity.SystemMsgActivityMembersInjector;
import cn.norriza.driver.adapter.DetailAdapter;
import cn.norriza.driver.adapter.DetailAdapterMembersInjector;
import cn.norriza.driver.app.App;
import cn.norriza.driver.di.RecyclerAdapterControllerFactory;
import cn.norriza.driver.di.ApiFactory;
import cn.norriza.driver.di.AppFactory;
import cn.norriza.driver.di.AppModule;
import cn.norriza.driver.di.RegionRepositoryFactory;
import cn.norriza.driver.di.RegModule;
import cn.norriza.driver.di.NetworkModule;
import cn.norriza.driver.di.OkHttpClientFactory;
import cn.norriza.driver.di.OkHttpModule;
import cn.norriza.driver.di.RetrofitFactory;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.di.DeliveryPushManagerFactory;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.receiver.DismissReceiver;
import cn.norriza.driver.receiver.DismissReceiverMembersInjector;
import cn.norriza.driver.receiver.LeanReceiver;
import cn.norriza.driver.receiver.LeanReceiverMembersInjector;
import cn.norriza.driver.receiver.LocalNotificationReceiver;
import cn.norriza.driver.receiver.LocalNotificationReceiverMembersInjector;
import cn.norriza.driver.receiver.WakeUpAutoStartReceiverMembersInjector;
import cn.norriza.driver.receiver.WakeUpReceiver;
import cn.norriza.driver.service.DeliveryPushManager;
import cn.norriza.driver.service.RecyclerAdapterController;
import cn.norriza.driver.service.RegionRepository;
import cn.norriza.driver.service.android.TraceServiceImpl;
import cn.norriza.driver.service.android.TraceServiceMembersInjector;
import cn.norriza.driver.service.android.WatchDogService;
import cn.norriza.driver.service.android.WatchDogServiceMembersInjector;
import cn.norriza.driver.service.support.PushNotifier;
import cn.norriza.driver.service.support.PushNotifierMembersInjector;
import cn.norriza.driver.service.upload.RegistrationRepository;
import cn.norriza.driver.service.upload.RegistrationRepositoryMembersInjector;
import cn.norriza.driver.subscriber.OnNextNotSuccessful;
import cn.norriza.driver.subscriber.ResponseSubscriber;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Memoized, so every injector here and in both inner components gets the same App instance for
     * the life of this component.
     */
    private Provider<App> appProvider;

    /**
     * Needs only the App provider, which is why initialize can create it before the network chain
     * exists.
     */
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    /**
     * Built from okHttpModule and the App provider; memoized, so a single client backs the single
     * Retrofit.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    /**
     * A single Api instance shared by most injectors here and by both inner components.
     */
    private Provider<Api> apiProvider;
    /**
     * Takes its providers in Api-then-App order, unlike the other two-provider injectors here,
     * which take App then Api.
     */
    private MembersInjector<CheckLoginActivity> checkLoginActivityMembersInjector;

    private MembersInjector<RegBasicActivity> regBasicActivityMembersInjector;

    /**
     * Each injector field is set once in initialize and reused for every later inject call on its
     * type.
     */
    private MembersInjector<RegistrationRepository> registrationRepositoryMembersInjector;

    private MembersInjector<PickUpActivity> pickUpActivityMembersInjector;

    private MembersInjector<PushNotifier> pushNotifierMembersInjector;

    private MembersInjector<HistoryWaybillActivity> historyWaybillActivityMembersInjector;

    private MembersInjector<MapActivity> mapActivityMembersInjector;

    private MembersInjector<ResultActivity> resultActivityMembersInjector;

    private MembersInjector<HisMoreDetailActivity> hisMoreDetailActivityMembersInjector;

    private MembersInjector<BelongCompanyActivity> belongCompanyActivityMembersInjector;

    private MembersInjector<WakeUpReceiver.WakeUpAutoStartReceiver> wakeUpAutoStartReceiverMembersInjector;

    private MembersInjector<SystemMsgActivity> systemMsgActivityMembersInjector;

    private MembersInjector<WatchDogService> watchDogServiceMembersInjector;

    /**
     * Private, and reached only through Builder.build, which passes itself with every module
     * filled in; the assert runs only when assertions are enabled.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Use this when a caller must supply its own module instances; any left unset get defaults in
     * build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build(), so all three modules are freshly constructed defaults.
     */
    public static AppComponent create() {
        return builder().build();
    }

    /**
     * Order matters here, because each create call receives the current value of a provider field.
     * A provider must therefore be assigned before any factory or injector that takes it. For
     * example, moving apiProvider below checkLoginActivityMembersInjector would hand that injector
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

          // DoubleCheck.provider caches the first object the factory returns, so each later get on
          // this provider yields that same App.
          this.appProvider = DoubleCheck.provider(AppFactory.create(builder.appModule));

          this.loginActivityMembersInjector = LoginActivityMembersInjector.create(appProvider);

          // The OkHttp client depends on App, so this must follow appProvider.
          this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.okHttpModule, appProvider));

          // Retrofit comes from the NetworkModule held in builder.apiModule and wraps the one
          // memoized client.
          this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.apiModule, okHttpClientProvider));

          // Api is made from the same NetworkModule and the cached Retrofit, completing the chain
          // App, client, Retrofit, Api.
          this.apiProvider = DoubleCheck.provider(ApiFactory.create(builder.apiModule, retrofitProvider));

          // This is the first injector that needs Api, so it has to follow apiProvider.
          this.checkLoginActivityMembersInjector = CheckLoginActivity_MembersInjector.create(apiProvider, appProvider);

          this.regBasicActivityMembersInjector = RegBasicActivityMembersInjector.create(appProvider);

          this.registrationRepositoryMembersInjector = RegistrationRepositoryMembersInjector.create(appProvider, apiProvider);

          this.pickUpActivityMembersInjector = PickUpActivityMembersInjector.create(appProvider, apiProvider);

          this.pushNotifierMembersInjector = PushNotifierMembersInjector.create(appProvider, apiProvider);

          this.historyWaybillActivityMembersInjector = HistoryWaybillMembersInjector.create(appProvider, apiProvider);

          this.mapActivityMembersInjector = MapActivityMembersInjector.create(appProvider, apiProvider);

          this.resultActivityMembersInjector = ResultActivityMembersInjector.create(appProvider, apiProvider);

          this.hisMoreDetailActivityMembersInjector = HisMoreDetailMembersInjector.create(appProvider, apiProvider);

          this.belongCompanyActivityMembersInjector = BelongCompanyActivityMembersInjector.create(appProvider, apiProvider);

          this.wakeUpAutoStartReceiverMembersInjector = WakeUpAutoStartReceiverMembersInjector.create(appProvider, apiProvider);

          this.systemMsgActivityMembersInjector = SystemMsgActivityMembersInjector.create(appProvider, apiProvider);

          // Like the login injector, this one takes only the App provider.
          this.watchDogServiceMembersInjector = WatchDogServiceMembersInjector.create(appProvider);
    }

    /**
     * No-op injector: the subscriber passes through unchanged, and the same holds for the next two
     * overloads.
     */
    @Override
    public void inject(ResponseSubscriber responseSubscriber) {
        MembersInjectors.<ResponseSubscriber>noOp().injectMembers(responseSubscriber);
    }

    @Override
    public void inject(VisitorRegistrar visitorRegistrar) {
        MembersInjectors.<VisitorRegistrar>noOp().injectMembers(visitorRegistrar);
    }

    @Override
    public void inject(OnNextNotSuccessful onNextNotSuccessful) {
        MembersInjectors.<OnNextNotSuccessful>noOp().injectMembers(onNextNotSuccessful);
    }

    /**
     * Delegates to the injector built in initialize; because the constructor always runs
     * initialize, this field is set before any inject call can happen.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(CheckLoginActivity checkLoginActivity) {
        checkLoginActivityMembersInjector.injectMembers(checkLoginActivity);
    }

    @Override
    public void inject(RegBasicActivity regBasicActivity) {
        regBasicActivityMembersInjector.injectMembers(regBasicActivity);
    }

    @Override
    public void inject(RegistrationRepository registrationRepository) {
        registrationRepositoryMembersInjector.injectMembers(registrationRepository);
    }

    @Override
    public void inject(PickUpActivity pickUpActivity) {
        pickUpActivityMembersInjector.injectMembers(pickUpActivity);
    }

    @Override
    public void inject(PushNotifier pushNotifier) {
        pushNotifierMembersInjector.injectMembers(pushNotifier);
    }

    @Override
    public void inject(HistoryWaybillActivity activity) {
        historyWaybillActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MapActivity mapActivity) {
        mapActivityMembersInjector.injectMembers(mapActivity);
    }

    @Override
    public void inject(ResultActivity resultActivity) {
        resultActivityMembersInjector.injectMembers(resultActivity);
    }

    @Override
    public void inject(HisMoreDetailActivity hisMoreDetailActivity) {
        hisMoreDetailActivityMembersInjector.injectMembers(hisMoreDetailActivity);
    }

    @Override
    public void inject(BelongCompanyActivity belongCompanyActivity) {
        belongCompanyActivityMembersInjector.injectMembers(belongCompanyActivity);
    }

    @Override
    public void inject(WakeUpReceiver.WakeUpAutoStartReceiver wakeUpAutoStartReceiver) {
        wakeUpAutoStartReceiverMembersInjector.injectMembers(wakeUpAutoStartReceiver);
    }

    @Override
    public void inject(SystemMsgActivity systemMsgActivity) {
        systemMsgActivityMembersInjector.injectMembers(systemMsgActivity);
    }

    @Override
    public void inject(WatchDogService watchDogService) {
        watchDogServiceMembersInjector.injectMembers(watchDogService);
    }

    /**
     * Each call builds a new RegComponentImpl with its own memoized RegionRepository. Two calls
     * therefore give two repositories, while App and Api stay shared with this component.
     */
    @Override
    public RegComponent regComponent(RegModule regModule) {
        return new cn.norriza.driver.component.DaggerAppComponent.RegComponentImpl(regModule);
    }

    /**
     * Each call builds a new MainComponentImpl. For example, two calls yield two
     * DeliveryPushManager instances but one shared Api.
     */
    @Override
    public MainComponent mainComponent(ServiceModule mainModule) {
        return new cn.norriza.driver.component.DaggerAppComponent.MainComponentImpl(mainModule);
    }

    /**
     * Non-static inner class, so it reads the outer appProvider and apiProvider and can exist only
     * once the outer component is built.
     */
    private final class RegComponentImpl implements RegComponent {

        private final RegModule regModule;

        private Provider<RegionRepository> regServiceProvider;

        private MembersInjector<RegDriverActivity> regDriverActivityMembersInjector;

        /**
         * Rejects a null RegModule before initialize hands it to the repository factory.
         */
        private RegComponentImpl(RegModule regModule) {
            this.regModule = Preconditions.checkNotNull(regModule);
            initialize(regModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final RegModule regModule) {

            // The repository comes from RegionRepositoryFactory and is held once per
            // RegComponentImpl.
            this.regServiceProvider = DoubleCheck.provider(RegionRepositoryFactory.create(regModule));

            // Combines the outer App and Api providers with this child's own repository provider.
            this.regDriverActivityMembersInjector = RegDriverActivityMembersInjector.create(appProvider, regServiceProvider, apiProvider);
        }

        @Override
        public void inject(RegDriverActivity regDriverActivity) {
            regDriverActivityMembersInjector.injectMembers(regDriverActivity);
        }
    }

    /**
     * Inner class like RegComponentImpl; each instance adds two memoized providers, one for
     * DeliveryPushManager and one for RecyclerAdapterController.
     */
    private final class MainComponentImpl implements MainComponent {

        private final ServiceModule mainModule;

        private Provider<DeliveryPushManager> mainServiceProvider;

        private MembersInjector<MainActivity> mainActivityMembersInjector;

        private MembersInjector<TraceServiceImpl> traceServiceImplMembersInjector;

        private MembersInjector<LeanReceiver> leanReceiverMembersInjector;

        private MembersInjector<LocalNotificationReceiver> localNotificationReceiverMembersInjector;

        private Provider<RecyclerAdapterController> detailServiceProvider;

        private MembersInjector<DetailActivity> detailActivityMembersInjector;

        private MembersInjector<DetailAdapter> detailAdapterMembersInjector;

        private MembersInjector<DismissReceiver> dismissReceiverMembersInjector;

        private MainComponentImpl(ServiceModule mainModule) {
            // Rejects a null ServiceModule before both factories in initialize use it.
            this.mainModule = Preconditions.checkNotNull(mainModule);
            initialize(mainModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ServiceModule mainModule) {

            // Assigned first because six of the seven injectors below take it.
            this.mainServiceProvider = DoubleCheck.provider(DeliveryPushManagerFactory.create(mainModule));

            this.mainActivityMembersInjector = MainActivityMembersInjector.create(appProvider, apiProvider, mainServiceProvider);

            // Through this provider, TraceServiceImpl shares its push manager with MainActivity
            // and the receivers injected by the same instance.
            this.traceServiceImplMembersInjector = TraceServiceMembersInjector.create(appProvider, apiProvider, mainServiceProvider);

            this.leanReceiverMembersInjector = LeanReceiverMembersInjector.create(appProvider, apiProvider, mainServiceProvider);

            // Takes App and the push manager but not Api.
            this.localNotificationReceiverMembersInjector = LocalNotificationReceiverMembersInjector.create(appProvider, mainServiceProvider);

            // Set before both detail injectors, so a DetailActivity and a DetailAdapter injected
            // through the same MainComponent share one controller.
            this.detailServiceProvider = DoubleCheck.provider(RecyclerAdapterControllerFactory.create(mainModule));

            this.detailActivityMembersInjector = DetailActivityMembersInjector.create(appProvider, apiProvider, detailServiceProvider, mainServiceProvider);

            this.detailAdapterMembersInjector = DetailAdapterMembersInjector.create(appProvider, apiProvider, detailServiceProvider);

            // Gets only the push manager provider, with no App or Api.
            this.dismissReceiverMembersInjector = DismissReceiverMembersInjector.create(mainServiceProvider);
        }

        /**
         * No-op injector, so App receives nothing from this call.
         */
        @Override
        public void inject(App app) {
            MembersInjectors.<App>noOp().injectMembers(app);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            mainActivityMembersInjector.injectMembers(mainActivity);
        }

        @Override
        public void inject(TraceServiceImpl traceService) {
            traceServiceImplMembersInjector.injectMembers(traceService);
        }

        @Override
        public void inject(LeanReceiver leanReceiver) {
            leanReceiverMembersInjector.injectMembers(leanReceiver);
        }

        @Override
        public void inject(LocalNotificationReceiver localNotificationReceiver) {
            localNotificationReceiverMembersInjector.injectMembers(localNotificationReceiver);
        }

        @Override
        public void inject(DetailActivity detailActivity) {
            detailActivityMembersInjector.injectMembers(detailActivity);
        }

        @Override
        public void inject(DetailAdapter detailAdapter) {
            detailAdapterMembersInjector.injectMembers(detailAdapter);
        }

        @Override
        public void inject(DismissReceiver dismissReceiver) {
            dismissReceiverMembersInjector.injectMembers(dismissReceiver);
        }
    }

    /**
     * Collects the three modules; any module not set stays null until build replaces it.
     */
    public static final class Builder {

        private AppModule appModule;

        private OkHttpModule okHttpModule;

        /**
         * This NetworkModule feeds both the Retrofit factory and the Api factory in initialize.
         */
        private NetworkModule apiModule;

        private Builder() {
        }

        /**
         * Fills in a default-constructed module for each one left null, so build with no setters
         * matches create(); the builder then passes itself to the constructor.
         */
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (okHttpModule == null) {
                this.okHttpModule = new OkHttpModule();
            }
            if (apiModule == null) {
                this.apiModule = new NetworkModule();
            }
            return new cn.norriza.driver.component.DaggerAppComponent(this);
        }

        /**
         * Rejects null through Preconditions.checkNotNull; calling it again replaces the earlier
         * module, and the two setters below work the same way.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder okHttpModule(OkHttpModule okHttpModule) {
            this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
            return this;
        }

        public Builder apiModule(NetworkModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }
    }
}
