/*
 * Binds a Dagger subcomponent that injects BroadcastActivity. The abstract binding adds the
 * subcomponent's factory to the map of injector factories under the key BroadcastActivity.class.
 * dagger.android looks up that map by the activity's class, then builds a subcomponent that draws
 * on BroadcastPresenterBuilder and BroadcastModule.
 */
package tv.belive.broadcaster.di.modules.broadcast;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.belive.broadcaster.ui.broadcast.BroadcastActivity;

@Module(
    subcomponents = BroadcastBuilder_BroadcastActivity$app_release.BroadcastActivitySubcomponent.class
)
public abstract class BroadcastBuilder_BroadcastActivity$app_release {
  /**
   * The private constructor blocks subclassing, since the class exists only to carry binding
   * declarations.
   */
  private BroadcastBuilder_BroadcastActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(BroadcastActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BroadcastActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        BroadcastPresenterBuilder.class,
        BroadcastModule.class
      }
  )
  public interface BroadcastActivitySubcomponent extends AndroidInjector<BroadcastActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BroadcastActivity> {}
  }
}
