package cn.norriza.driver.di;

import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.http.Api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Api answers raw Response&lt;ResponseBody&gt; and takes RequestBody, so no converter is added.
 */
@Module
public class NetworkModule {
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client) {
        // apiBaseUrl has no trailing slash and Retrofit requires one.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    Api provideApi(Retrofit retrofit) {
        return retrofit.create(Api.class);
    }
}
