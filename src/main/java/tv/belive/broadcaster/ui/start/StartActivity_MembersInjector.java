/*
 * Fills the injectable fields of a StartActivity from three providers held since construction.
 * injectMembers sets the base-class fragment injector first, then the view model factory, then the
 * navigator. The fragment injector and the factory are resolved once per call with get. The
 * navigator is stored as its Provider, so the activity fetches an AppNavigator only when it asks
 * for one.
 */
package tv.belive.broadcaster.ui.start;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.ui.BaseActivity_MembersInjector;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<StartViewModel.Factory> startViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public StartActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<StartViewModel.Factory> startViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.startViewModelFactoryProvider = startViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<StartViewModel.Factory> startViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new StartActivity_MembersInjector(supportFragmentInjectorProvider, startViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // The base-class field is delegated to BaseActivity_MembersInjector, so the superclass's own
    // injection applies to this subclass too.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectStartViewModelFactory(instance, startViewModelFactoryProvider.get());
    // The Provider itself is handed over, not its value, so no AppNavigator is built during
    // injection.
    injectAppNavigatorProvider(instance, appNavigatorProvider);
  }

  public static void injectStartViewModelFactory(StartActivity instance,
      StartViewModel.Factory startViewModelFactory) {
    // This is a direct field write, so the StartActivity field must be visible to this package;
    // making it private would break injection.
    instance.startViewModelFactory = startViewModelFactory;
  }

  public static void injectAppNavigatorProvider(StartActivity instance,
      Provider<AppNavigator> appNavigatorProvider) {
    instance.appNavigatorProvider = appNavigatorProvider;
  }
}
