/*
 * Fills the injected fields of a BeliveApplication from three providers. injectMembers draws one
 * instance from each provider per call and sets, in order, the Android injector through the
 * dagger-android helper, then initializers, then facebookManager. The static inject methods write
 * a field directly, so they work without an injector instance, and they need those fields to be
 * visible from this package.
 */
package tv.belive.broadcaster;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tv.belive.broadcaster.facebook.FacebookManager;
import tv.belive.broadcaster.initializers.AppInitializers;

public final class BeliveApplication_MembersInjector implements MembersInjector<BeliveApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppInitializers> initializersProvider;

  private final Provider<FacebookManager> facebookManagerProvider;

  public BeliveApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppInitializers> initializersProvider,
      Provider<FacebookManager> facebookManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.initializersProvider = initializersProvider;
    this.facebookManagerProvider = facebookManagerProvider;
  }

  public static MembersInjector<BeliveApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppInitializers> initializersProvider,
      Provider<FacebookManager> facebookManagerProvider) {
    return new BeliveApplication_MembersInjector(androidInjectorProvider, initializersProvider, facebookManagerProvider);
  }

  @Override
  public void injectMembers(BeliveApplication instance) {
    // Each provider is read once per injectMembers call; whether a read gives a shared or a fresh
    // instance depends on how that binding is scoped.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInitializers(instance, initializersProvider.get());
    injectFacebookManager(instance, facebookManagerProvider.get());
  }

  public static void injectInitializers(BeliveApplication instance, AppInitializers initializers) {
    instance.initializers = initializers;
  }

  public static void injectFacebookManager(BeliveApplication instance,
      FacebookManager facebookManager) {
    instance.facebookManager = facebookManager;
  }
}
