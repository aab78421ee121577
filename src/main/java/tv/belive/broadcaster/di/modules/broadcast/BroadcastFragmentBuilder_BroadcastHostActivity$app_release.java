package tv.belive.broadcaster.di.modules.broadcast;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.belive.broadcaster.broadcast.BroadcastHostActivity;

@Module(
    subcomponents = BroadcastFragmentBuilder_BroadcastHostActivity$app_release.BroadcastHostActivitySubcomponent.class
)
public abstract class BroadcastFragmentBuilder_BroadcastHostActivity$app_release {
  private BroadcastFragmentBuilder_BroadcastHostActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(BroadcastHostActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BroadcastHostActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface BroadcastHostActivitySubcomponent extends AndroidInjector<BroadcastHostActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BroadcastHostActivity> {}
  }
}
