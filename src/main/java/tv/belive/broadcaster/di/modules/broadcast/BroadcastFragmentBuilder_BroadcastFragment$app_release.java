/*
 * Binds a Dagger subcomponent for BroadcastFragment. Its factory goes into the injector-factory
 * map under BroadcastFragment.class, so dagger.android can find it by the fragment's class when
 * the fragment asks to be injected.
 */
package tv.belive.broadcaster.di.modules.broadcast;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.belive.broadcaster.broadcast.BroadcastFragment;

@Module(
    subcomponents = BroadcastFragmentBuilder_BroadcastFragment$app_release.BroadcastFragmentSubcomponent.class
)
public abstract class BroadcastFragmentBuilder_BroadcastFragment$app_release {
  private BroadcastFragmentBuilder_BroadcastFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(BroadcastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BroadcastFragmentSubcomponent.Factory builder);

  /**
   * No modules are listed, so this subcomponent adds no bindings of its own beyond the fragment
   * instance. Everything else the fragment needs must come from the parent component.
   */
  @Subcomponent
  public interface BroadcastFragmentSubcomponent extends AndroidInjector<BroadcastFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BroadcastFragment> {}
  }
}
