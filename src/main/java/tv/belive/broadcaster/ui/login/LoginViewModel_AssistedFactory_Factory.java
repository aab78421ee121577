/*
 * Hands out LoginViewModel_AssistedFactory instances for the dependency graph. Nothing needs
 * injecting, so one shared Factory serves every caller.
 */
package tv.belive.broadcaster.ui.login;

import dagger.internal.Factory;

public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private static final LoginViewModel_AssistedFactory_Factory INSTANCE = new LoginViewModel_AssistedFactory_Factory();

  @Override
  public LoginViewModel_AssistedFactory get() {
    // get still builds a new assisted factory on each call; only this Factory object is shared.
    return newInstance();
  }

  public static LoginViewModel_AssistedFactory_Factory create() {
    return INSTANCE;
  }

  public static LoginViewModel_AssistedFactory newInstance() {
    return new LoginViewModel_AssistedFactory();
  }
}
