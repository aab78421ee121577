/*
 * Builds the app's own AudioManager type from tv.belive.broadcaster.audio, not the Android class
 * of the same name. It does so by passing a Context from the provider to
 * AudioModule.provideAudioManager. Each get() fetches the Context and calls the module again. The
 * non-null check throws NullPointerException if the module returns null.
 */
package tv.belive.broadcaster.di.modules.audio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.audio.AudioManager;

public final class AudioModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AudioModule module;

  private final Provider<Context> contextProvider;

  public AudioModule_ProvideAudioManagerFactory(
      AudioModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(module, contextProvider.get());
  }

  public static AudioModule_ProvideAudioManagerFactory create(
      AudioModule module, Provider<Context> contextProvider) {
    return new AudioModule_ProvideAudioManagerFactory(module, contextProvider);
  }

  public static AudioManager provideAudioManager(AudioModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAudioManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
