/*
 * Performs Dagger member injection for BaseMvRxViewActivity by resolving the support fragment
 * injector and passing it to BaseActivity_MembersInjector's static setter, so both activity types
 * assign that field through one routine.
 */
package tv.belive.broadcaster.ui;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseMvRxViewActivity_MembersInjector implements MembersInjector<BaseMvRxViewActivity> {
  /**
   * Typed for Fragment rather than Object, matching what BaseActivity's setter accepts.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public BaseMvRxViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<BaseMvRxViewActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new BaseMvRxViewActivity_MembersInjector(supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseMvRxViewActivity instance) {
    // The provider is resolved on each call, so injecting the same activity twice overwrites the
    // field with whatever the provider returns the second time.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
