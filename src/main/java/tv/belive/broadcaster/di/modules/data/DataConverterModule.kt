/*
 * Supplies one app-wide Gson instance, built in lenient mode so it tolerates JSON that strict
 * parsing would reject, for every converter that injects it.
 */
package tv.belive.broadcaster.di.modules.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataConverterModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder()
                .setLenient()
                .create()
    }
}
