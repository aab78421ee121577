package tv.belive.broadcaster.di.modules.auth

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import java.net.CookieManager
import javax.inject.Named
import javax.inject.Singleton
import tv.belive.broadcaster.util.CookieHelper

@Module
class AuthModule {
    @Provides
    @Singleton
    fun provideCookieManager(): CookieManager = CookieManager()

    @Provides
    @Singleton
    @Named("auth-prefs")
    fun provideAuthSharedPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("belive_auth", Context.MODE_PRIVATE)
    }

    /**
     * One helper keeps the session cookie for the HTTP client and for FacebookManager's logout.
     */
    @Provides
    @Singleton
    fun provideCookieHelper(@Named("auth-prefs") authPrefs: SharedPreferences): CookieHelper {
        return CookieHelper(authPrefs)
    }

    // OAuth client settings (placeholders: no caller reads them yet)
    @Provides
    @Named("auth-client-id")
    fun provideAuthClientId(): String = "<AUTH_CLIENT_ID>"

    @Provides
    @Named("auth-client-secret")
    fun provideAuthClientSecret(): String = "<AUTH_CLIENT_SECRET>"

    @Provides
    @Named("auth-endpoint")
    fun provideAuthEndpoint(): String = "https://web.streamhost.example/oauth/authorize"

    @Provides
    @Named("auth-redirect-uri")
    fun provideRedirectUri(): String = "tv.belive.broadcaster:/oauth2redirect"

    @Provides
    @Named("auth-token-endpoint")
    fun provideTokenEndpoint(): String = "https://web.streamhost.example/oauth/token"
}
