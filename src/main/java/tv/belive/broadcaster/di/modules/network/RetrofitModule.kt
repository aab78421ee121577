/*
 * Builds Retrofit on top of the network module: a Gson converter, an RxJava2 call adapter, a
 * cookie-aware client, one Retrofit per API version and the service interfaces created from them.
 * Both Retrofits share a single builder and a single client. Their base URLs come from system
 * properties with built-in defaults. The v2 Retrofit serves both the v2 API and the auth service.
 */
package tv.belive.broadcaster.di.modules.network

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import tv.belive.broadcaster.api.BeliveApiServiceV1
import tv.belive.broadcaster.api.BeliveApiServiceV2
import tv.belive.broadcaster.api.BeliveAuthService
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.CookieHelper

@Module
class RetrofitModule {
    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    fun provideCallAdapterFactory(schedulers: AppRxSchedulers): RxJava2CallAdapterFactory {
        // Rx calls created through this adapter subscribe on the io scheduler, so callers need not
        // add subscribeOn for network work.
        return RxJava2CallAdapterFactory.createWithScheduler(schedulers.io)
    }

    @Provides
    @Named("http-client")
    @Singleton
    fun provideHttpClient(builder: OkHttpClient.Builder, cookieHelper: CookieHelper, @Named("basic-auth-key") authKey: String): OkHttpClient {
        // The injected builder already holds the logging interceptor, so requests pass through
        // logging, then cookie adding, then cookie receiving. Responses travel back in reverse
        // order, so ReceivedCookiesInterceptor sees each response first.
        return builder
            .addInterceptor(AddCookiesInterceptor(cookieHelper, authKey))
            .addInterceptor(ReceivedCookiesInterceptor(cookieHelper))
            .build()
    }

    @Provides
    @Named("default-retrofit-builder")
    @Singleton
    fun provideDefaultRetrofitBuilder(converterFactory: GsonConverterFactory, callAdapterFactory: RxJava2CallAdapterFactory): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
    }

    @Provides
    @Named("retrofit-v1")
    @Singleton
    fun provideRetrofitV1(@Named("api-url-v1") url: String, @Named("http-client") okHttpClient: OkHttpClient, @Named("default-retrofit-builder") builder: Retrofit.Builder): Retrofit {
        // The same builder instance is also given the v2 URL. build() copies the builder's current
        // state, so each Retrofit keeps the base URL that was set just before it was built.
        return builder.baseUrl(url).client(okHttpClient).build()
    }

    @Provides
    @Singleton
    fun provideApiServiceV1(@Named("retrofit-v1") retrofit: Retrofit): BeliveApiServiceV1 {
        return retrofit.create(BeliveApiServiceV1::class.java)
    }

    @Provides
    @Named("retrofit-v2")
    @Singleton
    fun provideRetrofitV2(@Named("api-url-v2") url: String, @Named("http-client") okHttpClient: OkHttpClient, @Named("default-retrofit-builder") builder: Retrofit.Builder): Retrofit {
        return builder.baseUrl(url).client(okHttpClient).build()
    }

    @Provides
    @Singleton
    fun provideApiServiceV2(@Named("retrofit-v2") retrofit: Retrofit): BeliveApiServiceV2 {
        return retrofit.create(BeliveApiServiceV2::class.java)
    }

    @Provides
    @Singleton
    fun provideAuthService(@Named("retrofit-v2") retrofit: Retrofit): BeliveAuthService {
        // Built from the v2 Retrofit, so auth calls share the v2 base URL and the cookie-handling
        // client.
        return retrofit.create(BeliveAuthService::class.java)
    }

    @Provides
    @Named("api-url-v1")
    fun provideApiUrlV1(): String {
        // The system property overrides the default. Retrofit rejects a base URL whose path does
        // not end in a slash.
        return System.getProperty("belive.api.v1", "https://streamhost.example")
    }

    @Provides
    @Named("api-url-v2")
    fun provideApiUrlV2(): String {
        return System.getProperty("belive.api.v2", "https://web.streamhost.example")
    }
}
