/*
 * Supplies the AppNavigator for the home screen by passing the HomeActivity to
 * HomeModule.provideAppNavigator. The stored providers serve get(), while the static method lets
 * the same step run with an activity already in hand.
 */
package tv.belive.broadcaster.di.modules.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.ui.home.HomeActivity;

public final class HomeModule_ProvideAppNavigatorFactory implements Factory<AppNavigator> {
  private final HomeModule module;

  private final Provider<HomeActivity> activityProvider;

  public HomeModule_ProvideAppNavigatorFactory(
      HomeModule module, Provider<HomeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppNavigator get() {
    // The activity is resolved from its provider on every call rather than captured when the
    // factory is built.
    return provideAppNavigator(module, activityProvider.get());
  }

  public static HomeModule_ProvideAppNavigatorFactory create(
      HomeModule module, Provider<HomeActivity> activityProvider) {
    return new HomeModule_ProvideAppNavigatorFactory(module, activityProvider);
  }

  public static AppNavigator provideAppNavigator(HomeModule instance, HomeActivity activity) {
    // The module must not return null here, and checkNotNull throws a NullPointerException with
    // this message if it does.
    return Preconditions.checkNotNull(
        instance.provideAppNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
