/*
 * Supplies the AppNavigator for the broadcast screen by passing the current BroadcastActivity to
 * BroadcastModule.provideAppNavigator. The instance get() uses the stored providers, while
 * create() and the static method let callers either wire this factory up or call the module
 * directly with an activity already in hand.
 */
package tv.belive.broadcaster.di.modules.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity;

public final class BroadcastModule_ProvideAppNavigatorFactory implements Factory<AppNavigator> {
  private final BroadcastModule module;

  private final Provider<BroadcastActivity> activityProvider;

  public BroadcastModule_ProvideAppNavigatorFactory(
      BroadcastModule module, Provider<BroadcastActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppNavigator get() {
    // The activity is fetched from its provider each time get() runs, not once at construction.
    return provideAppNavigator(module, activityProvider.get());
  }

  public static BroadcastModule_ProvideAppNavigatorFactory create(
      BroadcastModule module, Provider<BroadcastActivity> activityProvider) {
    return new BroadcastModule_ProvideAppNavigatorFactory(module, activityProvider);
  }

  public static AppNavigator provideAppNavigator(
      BroadcastModule instance, BroadcastActivity activity) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a null navigator stops at this point instead of reaching the activity.
    return Preconditions.checkNotNull(
        instance.provideAppNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
