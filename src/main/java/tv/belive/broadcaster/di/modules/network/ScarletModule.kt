/*
 * Sets up the Scarlet WebSocket stack: a Gson message adapter, an RxJava2 stream adapter, an
 * OkHttp socket protocol on the default client without the cookie or auth interceptors, and a
 * configuration tied to the foreground lifecycle with reconnect backoff. A single Scarlet combines
 * protocol and configuration. A separate private preferences file is provided for socket data.
 */
package tv.belive.broadcaster.di.modules.network

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request

@Module
class ScarletModule {
    @Provides
    @Singleton
    fun provideGsonMessageAdapterFactory(gson: Gson): GsonMessageAdapter.Factory {
        return GsonMessageAdapter.Factory(gson)
    }

    @Provides
    @Singleton
    fun provideRxStreamAdapterFactory(): RxJava2StreamAdapterFactory {
        return RxJava2StreamAdapterFactory()
    }

    @Provides
    fun provideDefaultProtocol(@Named("default-http-client") okHttpClient: OkHttpClient): OkHttpWebSocket {
        return OkHttpWebSocket(
                okHttpClient,
                OkHttpWebSocket.SimpleRequestFactory(
                        { Request.Builder().url(System.getProperty("belive.socket", "wss://live.streamhost.example/prod")).build() },
                        { ShutdownReason.GRACEFUL }
                )
        )
    }

    @Provides
    fun provideDefaultConfiguration(@Named("foreground") lifecycle: Lifecycle,
                                    messageAdapterFactory: GsonMessageAdapter.Factory,
                                    streamAdapterFactory: RxJava2StreamAdapterFactory): Scarlet.Configuration {
        // Reconnect delays start at 2000 ms and grow exponentially with random jitter, capped at
        // 20000 ms.
        val strategy = ExponentialWithJitterBackoffStrategy(2000, 20000)
        // The injected foreground lifecycle decides when Scarlet keeps the socket connected.
        return Scarlet.Configuration(
                lifecycle = lifecycle,
                backoffStrategy = strategy,
                streamAdapterFactories = listOf(streamAdapterFactory),
                messageAdapterFactories = listOf(messageAdapterFactory)
        )
    }

    /**
     * The protocol and configuration providers are unscoped, but this singleton requests them only
     * once, so the app shares one socket setup.
     */
    @Provides
    @Singleton
    fun provideScarlet(protocol: OkHttpWebSocket, configuration: Scarlet.Configuration): Scarlet {
        return Scarlet(protocol, configuration)
    }

    @Provides
    @Named("socket-prefs")
    @Singleton
    fun provideSocketSharedPrefs(context: Context) : SharedPreferences {
        return context.getSharedPreferences("belive_socket", Context.MODE_PRIVATE)
    }
}
