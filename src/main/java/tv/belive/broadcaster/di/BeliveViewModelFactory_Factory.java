/*
 * Dagger factory that creates a BeliveViewModelFactory from a map of ViewModel classes to their
 * providers. The map is taken from creatorsProvider each time get runs, not cached.
 */
package tv.belive.broadcaster.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class BeliveViewModelFactory_Factory implements Factory<BeliveViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public BeliveViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public BeliveViewModelFactory get() {
    // Each call asks the provider again, so every new instance receives whatever map the provider
    // yields at that moment.
    return new BeliveViewModelFactory(creatorsProvider.get());
  }

  public static BeliveViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new BeliveViewModelFactory_Factory(creatorsProvider);
  }

  public static BeliveViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // Builds directly from a map the caller already has, bypassing any provider.
    return new BeliveViewModelFactory(creators);
  }
}
