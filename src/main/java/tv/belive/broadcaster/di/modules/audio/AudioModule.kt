package tv.belive.broadcaster.di.modules.audio

import android.content.Context
import dagger.Module
import dagger.Provides
import tv.belive.broadcaster.audio.AudioManager

@Module
class AudioModule {
    /**
     * Unscoped: each broadcast presenter gets its own manager.
     */
    @Provides
    fun provideAudioManager(context: Context): AudioManager = AudioManager(context)
}
