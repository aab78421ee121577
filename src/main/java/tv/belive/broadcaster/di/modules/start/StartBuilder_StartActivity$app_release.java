/*
 * Registers a Dagger Android subcomponent for StartActivity. A @Binds @IntoMap entry keyed by
 * StartActivity.class maps the activity to the subcomponent's Factory. The injector map uses that
 * Factory to build a StartActivitySubcomponent, which draws on ViewModelBuilder and StartModule
 * bindings, and then injects the activity.
 */
package tv.belive.broadcaster.di.modules.start;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.belive.broadcaster.di.ViewModelBuilder;
import tv.belive.broadcaster.ui.start.StartActivity;

@dagger.Module(subcomponents = StartBuilder_StartActivity$app_release.StartActivitySubcomponent.class)
public abstract class StartBuilder_StartActivity$app_release {
  /**
   * The private constructor allows no instances; the class only carries abstract binding
   * declarations.
   */
  private StartBuilder_StartActivity$app_release() {}

  /** This module declares, but does not provide, bindings for {@link AndroidInjector.Factory}s for the specified {@literal @}{@link Subcomponent}s. */
  @Binds
  @IntoMap
  @ClassKey(StartActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartActivitySubcomponent.Factory builder);

  @Subcomponent(modules = {ViewModelBuilder.class, StartModule.class})
  public interface StartActivitySubcomponent extends AndroidInjector<StartActivity> {
    // AndroidInjector.Factory takes the StartActivity instance being injected and binds it in the
    // new subcomponent, so StartModule can receive the activity.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StartActivity> {}
  }
}
