/*
 * Dagger module that binds each assisted Factory interface to its _AssistedFactory implementation.
 * As a result, injecting BroadcastPresenter.Factory, BroadcastViewModel.Factory,
 * HomeViewModel.Factory, LoginViewModel.Factory or StartViewModel.Factory supplies the matching
 * implementation. The class has only abstract @Binds methods, so Dagger reads it as a declaration
 * and never calls it at runtime.
 */
package tv.belive.broadcaster.di.modules;

import dagger.Binds;

import tv.belive.broadcaster.broadcast.BroadcastViewModel;
import tv.belive.broadcaster.broadcast.BroadcastViewModel_AssistedFactory;
import tv.belive.broadcaster.ui.broadcast.BroadcastPresenter;
import tv.belive.broadcaster.ui.broadcast.BroadcastPresenter_AssistedFactory;
import tv.belive.broadcaster.ui.home.HomeViewModel;
import tv.belive.broadcaster.ui.home.HomeViewModel_AssistedFactory;
import tv.belive.broadcaster.ui.login.LoginViewModel;
import tv.belive.broadcaster.ui.login.LoginViewModel_AssistedFactory;
import tv.belive.broadcaster.ui.start.StartViewModel;
import tv.belive.broadcaster.ui.start.StartViewModel_AssistedFactory;

@dagger.Module
public abstract class AssistedInject_AppAssistedModule {
  /**
   * The private constructor stops instantiation, since the module is only read as binding
   * declarations.
   */
  private AssistedInject_AppAssistedModule() {}

  @Binds
  abstract BroadcastPresenter.Factory
      bind_tv_belive_broadcaster_ui_broadcast_BroadcastPresenter(
          BroadcastPresenter_AssistedFactory impl);

  @Binds
  abstract BroadcastViewModel.Factory
      bind_tv_belive_broadcaster_broadcast_BroadcastViewModel(
          BroadcastViewModel_AssistedFactory impl);

  @Binds
  abstract HomeViewModel.Factory bind_tv_belive_broadcaster_ui_home_HomeViewModel(
      HomeViewModel_AssistedFactory impl);

  @Binds
  abstract LoginViewModel.Factory bind_tv_belive_broadcaster_ui_login_LoginViewModel(
      LoginViewModel_AssistedFactory impl);

  @Binds
  abstract StartViewModel.Factory bind_tv_belive_broadcaster_ui_start_StartViewModel(
      StartViewModel_AssistedFactory impl);
}
