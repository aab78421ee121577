/*
 * Fills a LoginActivity's injectable fields from two Providers. injectMembers resolves both once
 * per call, passes the fragment injector to the shared BaseActivity step first, and then stores
 * the LoginViewModel.Factory in the activity.
 */
package tv.belive.broadcaster.ui.login;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import tv.belive.broadcaster.ui.BaseActivity_MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<LoginViewModel.Factory> loginViewModelFactoryProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<LoginViewModel.Factory> loginViewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.loginViewModelFactoryProvider = loginViewModelFactoryProvider;
  }

  /**
   * Static shorthand for the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<LoginViewModel.Factory> loginViewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(supportFragmentInjectorProvider, loginViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Base-class members are set first, then this class's own field.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectLoginViewModelFactory(instance, loginViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so loginViewModelFactory in LoginActivity cannot be private. It is
   * static so this single field can be set without an injector instance.
   */
  public static void injectLoginViewModelFactory(LoginActivity instance,
      LoginViewModel.Factory loginViewModelFactory) {
    instance.loginViewModelFactory = loginViewModelFactory;
  }
}
