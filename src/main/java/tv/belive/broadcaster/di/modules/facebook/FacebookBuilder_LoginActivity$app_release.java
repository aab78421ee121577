/*
 * Binds a Dagger subcomponent that injects LoginActivity. Its factory is placed in the
 * injector-factory map under LoginActivity.class, so dagger.android can locate it by the
 * activity's class. The subcomponent uses ViewModelBuilder and FacebookModule.
 */
package tv.belive.broadcaster.di.modules.facebook;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.belive.broadcaster.di.PerActivity;
import tv.belive.broadcaster.di.ViewModelBuilder;
import tv.belive.broadcaster.ui.login.LoginActivity;

@Module(
    subcomponents = FacebookBuilder_LoginActivity$app_release.LoginActivitySubcomponent.class
)
public abstract class FacebookBuilder_LoginActivity$app_release {
  private FacebookBuilder_LoginActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
        ViewModelBuilder.class,
        FacebookModule.class
      }
  )
  @PerActivity
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {}
  }
}
