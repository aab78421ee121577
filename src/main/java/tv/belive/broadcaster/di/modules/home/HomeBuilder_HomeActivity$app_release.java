/*
 * Binds a Dagger subcomponent that injects HomeActivity. Its factory enters the injector-factory
 * map under HomeActivity.class for lookup by class. The subcomponent pulls in ViewModelBuilder and
 * HomeModule, and it is scoped with @PerActivity.
 */
package tv.belive.broadcaster.di.modules.home;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.belive.broadcaster.di.PerActivity;
import tv.belive.broadcaster.di.ViewModelBuilder;
import tv.belive.broadcaster.ui.home.HomeActivity;

@Module(
    subcomponents = HomeBuilder_HomeActivity$app_release.HomeActivitySubcomponent.class
)
public abstract class HomeBuilder_HomeActivity$app_release {
  private HomeBuilder_HomeActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        ViewModelBuilder.class,
        HomeModule.class
      }
  )
  @PerActivity
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {}
  }
}
