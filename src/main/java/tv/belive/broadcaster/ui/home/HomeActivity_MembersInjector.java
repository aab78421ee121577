/*
 * Fills a HomeActivity's injectable fields from three Providers held since construction.
 * injectMembers first passes the fragment injector to the shared BaseActivity step, then sets the
 * view-model factory. It then stores the navigator Provider itself rather than a resolved
 * AppNavigator, so the activity decides when, and how often, to call get().
 */
package tv.belive.broadcaster.ui.home;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.ui.BaseActivity_MembersInjector;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<HomeViewModel.Factory> homeViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public HomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<HomeViewModel.Factory> homeViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<HomeViewModel.Factory> homeViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new HomeActivity_MembersInjector(supportFragmentInjectorProvider, homeViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The first two Providers are resolved once per injectMembers call, and the activity receives
    // the objects, not the Providers.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectHomeViewModelFactory(instance, homeViewModelFactoryProvider.get());
    // The Provider is passed through unresolved, so no AppNavigator is created during injection.
    injectAppNavigatorProvider(instance, appNavigatorProvider);
  }

  /**
   * Static, so this one field can be set without building a whole injector. It assigns the field
   * directly, so homeViewModelFactory in HomeActivity cannot be private.
   */
  public static void injectHomeViewModelFactory(HomeActivity instance,
      HomeViewModel.Factory homeViewModelFactory) {
    instance.homeViewModelFactory = homeViewModelFactory;
  }

  public static void injectAppNavigatorProvider(HomeActivity instance,
      Provider<AppNavigator> appNavigatorProvider) {
    instance.appNavigatorProvider = appNavigatorProvider;
  }
}
