/*
 * Supplies Dagger with the AppNavigator for the start screen. get() takes the StartActivity from
 * its provider and passes it, with the StartModule, to the static provideAppNavigator. That method
 * calls the module and rejects a null result. The activity comes from the subcomponent that is
 * bound to it.
 */
package tv.belive.broadcaster.di.modules.start;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.ui.start.StartActivity;

public final class StartModule_ProvideAppNavigatorFactory implements Factory<AppNavigator> {
  private final StartModule module;

  /**
   * Provider of the StartActivity being injected; its instance is passed to the module as the
   * navigator's activity.
   */
  private final Provider<StartActivity> activityProvider;

  public StartModule_ProvideAppNavigatorFactory(
      StartModule module, Provider<StartActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppNavigator get() {
    // Each call fetches the activity and calls the module again, so this factory holds no
    // navigator between calls.
    return provideAppNavigator(module, activityProvider.get());
  }

  public static StartModule_ProvideAppNavigatorFactory create(
      StartModule module, Provider<StartActivity> activityProvider) {
    return new StartModule_ProvideAppNavigatorFactory(module, activityProvider);
  }

  public static AppNavigator provideAppNavigator(StartModule instance, StartActivity activity) {
    // A null navigator from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAppNavigator(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
