/*
 * Creates a LoginViewModel from a LoginState given at call time; the factory holds no
 * dependencies.
 */
package tv.belive.broadcaster.ui.login;

import javax.inject.Inject;

public final class LoginViewModel_AssistedFactory implements LoginViewModel.Factory {
  @Inject
  public LoginViewModel_AssistedFactory() {
  }

  @Override
  public LoginViewModel create(LoginState state) {
    return new LoginViewModel(state);
  }
}
