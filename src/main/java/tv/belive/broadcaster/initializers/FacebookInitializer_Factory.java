/*
 * Builds a FacebookInitializer for Dagger from a single FacebookManager provider, creating a new
 * initializer on each get call; newInstance skips the provider when a manager is already in hand.
 */
package tv.belive.broadcaster.initializers;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.belive.broadcaster.facebook.FacebookManager;

public final class FacebookInitializer_Factory implements Factory<FacebookInitializer> {
  private final Provider<FacebookManager> facebookManagerProvider;

  public FacebookInitializer_Factory(Provider<FacebookManager> facebookManagerProvider) {
    this.facebookManagerProvider = facebookManagerProvider;
  }

  @Override
  public FacebookInitializer get() {
    // The manager is fetched from the provider at each get, so the initializer receives whatever
    // instance that binding yields at that moment.
    return new FacebookInitializer(facebookManagerProvider.get());
  }

  public static FacebookInitializer_Factory create(
      Provider<FacebookManager> facebookManagerProvider) {
    return new FacebookInitializer_Factory(facebookManagerProvider);
  }

  public static FacebookInitializer newInstance(FacebookManager facebookManager) {
    return new FacebookInitializer(facebookManager);
  }
}
