/*
 * Supplies the database URL string to the Dagger graph by calling the held module's provider
 * method on every get, with no caching, and rejecting a null result. create wraps a module
 * instance, and the static method lets callers use the same null check without a factory.
 */
package tv.belive.broadcaster.firebase_data_v1.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory implements Factory<String> {
  private final FirebaseDatabaseModuleV1 module;

  public FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory(
      FirebaseDatabaseModuleV1 module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideFirebaseDatabaseUrlV1(module);
  }

  public static FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory create(
      FirebaseDatabaseModuleV1 module) {
    return new FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory(module);
  }

  /**
   * Proxies {@link FirebaseDatabaseModuleV1#provideFirebaseDatabaseUrlV1()}.
   */
  public static String provideFirebaseDatabaseUrlV1(FirebaseDatabaseModuleV1 instance) {
    // A null from the module throws NullPointerException with this message, so no consumer ever
    // receives a null URL.
    return Preconditions.checkNotNull(instance.provideFirebaseDatabaseUrlV1(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
