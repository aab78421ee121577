/*
 * Builds the shared OkHttp pieces: a logging interceptor, a client builder with 30-second
 * timeouts, a plain client without cookie handling, a private cookie preferences file and the
 * Basic auth header value. The builder provider is unscoped, so each consumer gets its own builder
 * and can add interceptors without changing the default client.
 */
package tv.belive.broadcaster.di.modules.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // NONE logs nothing; the HEADERS and BODY levels would also print the Authorization
        // header.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    @Provides
    fun provideDefaultHttpClientBuilder(interceptor: HttpLoggingInterceptor): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .followRedirects(true)
            .addInterceptor(interceptor)
    }

    /**
     * Unscoped, so each injection builds a new client from a new builder.
     */
    @Provides
    @Named("default-http-client")
    fun provideDefaultHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder.build()
    }

    @Provides
    @Named("cookie-prefs")
    @Singleton
    fun provideCookieSharedPrefs(context: Context) : SharedPreferences {
        return context.getSharedPreferences("belive_cookies", Context.MODE_PRIVATE)
    }

    @Provides
    @Named("basic-auth-key")
    fun provideBasicAuthKey() : String {
        // Joins user and password as "user:password" and Base64-encodes the result. NO_WRAP keeps
        // a trailing newline out of the header, and the "Basic " prefix makes the value ready for
        // Authorization.
        val auth = String.format("%s:%s", "<BASIC_AUTH_USER>", "<BASIC_AUTH_PASSWORD>")
        val base64Auth = Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)
        return "Basic $base64Auth"
    }
}
