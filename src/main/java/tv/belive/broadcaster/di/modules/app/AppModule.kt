package tv.belive.broadcaster.di.modules.app

import android.content.Context
import android.content.SharedPreferences
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import tv.belive.broadcaster.BeliveApplication
import tv.belive.broadcaster.util.AppRxSchedulers

@Module
class AppModule {
    @Provides
    fun provideContext(application: BeliveApplication): Context = application

    @Provides
    @Singleton
    @Named("app")
    fun provideAppPreferences(application: BeliveApplication): SharedPreferences {
        return application.getSharedPreferences("belive_app", Context.MODE_PRIVATE)
    }

    /**
     * Unscoped: every consumer gets its own container, so disposing one leaves the others alone.
     */
    @Provides
    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()

    /**
     * The socket connects while the application has a started activity.
     */
    @Provides
    @Singleton
    @Named("foreground")
    fun provideAndroidLifecycle(application: BeliveApplication): Lifecycle {
        return AndroidLifecycle.ofApplicationForeground(application)
    }

    @Provides
    fun provideCacheDir(application: BeliveApplication): File = application.cacheDir

    @Provides
    @Singleton
    fun provideRxSchedulers(): AppRxSchedulers {
        return AppRxSchedulers(io = Schedulers.io(), main = AndroidSchedulers.mainThread())
    }
}
