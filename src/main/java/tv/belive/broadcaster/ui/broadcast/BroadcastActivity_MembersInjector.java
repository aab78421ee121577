/*
 * Sets BroadcastActivity's broadcastPresenterFactory field from a Dagger provider, so the activity
 * can later build presenters that take per-broadcast runtime values through that factory.
 */
package tv.belive.broadcaster.ui.broadcast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastActivity_MembersInjector implements MembersInjector<BroadcastActivity> {
  private final Provider<BroadcastPresenter.Factory> broadcastPresenterFactoryProvider;

  public BroadcastActivity_MembersInjector(
      Provider<BroadcastPresenter.Factory> broadcastPresenterFactoryProvider) {
    this.broadcastPresenterFactoryProvider = broadcastPresenterFactoryProvider;
  }

  public static MembersInjector<BroadcastActivity> create(
      Provider<BroadcastPresenter.Factory> broadcastPresenterFactoryProvider) {
    return new BroadcastActivity_MembersInjector(broadcastPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastActivity instance) {
    // Resolves the provider once per call, then routes through the static setter, so both
    // injection paths assign the field the same way.
    injectBroadcastPresenterFactory(instance, broadcastPresenterFactoryProvider.get());
  }

  /**
   * Public and static, so another injector can set this single field with a factory it has already
   * resolved; the direct field write means the field cannot be private.
   */
  public static void injectBroadcastPresenterFactory(BroadcastActivity instance,
      BroadcastPresenter.Factory broadcastPresenterFactory) {
    instance.broadcastPresenterFactory = broadcastPresenterFactory;
  }
}
