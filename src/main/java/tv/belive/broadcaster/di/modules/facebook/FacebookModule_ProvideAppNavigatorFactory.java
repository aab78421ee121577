/*
 * Supplies the AppNavigator for the login screen by passing the LoginActivity to
 * FacebookModule.provideAppNavigator. The factory keeps the module and an activity provider. get()
 * resolves the activity and delegates to the static method, which callers can also use directly.
 */
package tv.belive.broadcaster.di.modules.facebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.ui.login.LoginActivity;

public final class FacebookModule_ProvideAppNavigatorFactory implements Factory<AppNavigator> {
  private final FacebookModule module;

  private final Provider<LoginActivity> activityProvider;

  public FacebookModule_ProvideAppNavigatorFactory(
      FacebookModule module, Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppNavigator get() {
    // The activity is taken from its provider at call time, so the navigator is built around
    // whichever LoginActivity the provider currently supplies.
    return provideAppNavigator(module, activityProvider.get());
  }

  public static FacebookModule_ProvideAppNavigatorFactory create(
      FacebookModule module, Provider<LoginActivity> activityProvider) {
    return new FacebookModule_ProvideAppNavigatorFactory(module, activityProvider);
  }

  public static AppNavigator provideAppNavigator(FacebookModule instance, LoginActivity activity) {
    // A null result from the module ends in a NullPointerException with this message, because the
    // binding does not allow null.
    return Preconditions.checkNotNull(
        instance.provideAppNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
