/*
 * Fills the injectable fields of a BroadcastFragment. Each injectMembers call takes a value from
 * both providers, passes the Android injector to the DaggerFragment base injector, and then stores
 * the view-model factory in the fragment's own field.
 */
package tv.belive.broadcaster.broadcast;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BroadcastFragment_MembersInjector implements MembersInjector<BroadcastFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BroadcastViewModel.Factory> broadcastViewModelFactoryProvider;

  public BroadcastFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BroadcastViewModel.Factory> broadcastViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.broadcastViewModelFactoryProvider = broadcastViewModelFactoryProvider;
  }

  /**
   * Only wraps the providers. Nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<BroadcastFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BroadcastViewModel.Factory> broadcastViewModelFactoryProvider) {
    return new BroadcastFragment_MembersInjector(androidInjectorProvider, broadcastViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastFragment instance) {
    // The base-class field is set before the subclass field, so superclass members are injected
    // first.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBroadcastViewModelFactory(instance, broadcastViewModelFactoryProvider.get());
  }

  /**
   * Static, so callers can inject just the factory without building this injector. It assigns
   * whatever value it is given.
   */
  public static void injectBroadcastViewModelFactory(BroadcastFragment instance,
      BroadcastViewModel.Factory broadcastViewModelFactory) {
    instance.broadcastViewModelFactory = broadcastViewModelFactory;
  }
}
