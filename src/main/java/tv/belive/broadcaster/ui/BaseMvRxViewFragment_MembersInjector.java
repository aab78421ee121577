/*
 * Fills the Dagger-injected members of a BaseMvRxViewFragment by reusing the DaggerFragment
 * routine that assigns its androidInjector field.
 */
package tv.belive.broadcaster.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseMvRxViewFragment_MembersInjector implements MembersInjector<BaseMvRxViewFragment> {
  /**
   * A Provider rather than a value, so nothing is resolved until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseMvRxViewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<BaseMvRxViewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseMvRxViewFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseMvRxViewFragment instance) {
    // Compiles only because BaseMvRxViewFragment is assignable to DaggerFragment; the helper
    // performs the assignment, and this class keeps no state of its own.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
