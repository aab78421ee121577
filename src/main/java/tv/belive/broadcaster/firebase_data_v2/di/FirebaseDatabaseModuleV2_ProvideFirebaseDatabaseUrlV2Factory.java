/*
 * Supplies the database URL string to the Dagger graph by calling the held module's provider
 * method on every get, with no caching, and refusing a null result. create wraps a module
 * instance, and the static method applies the same check for direct callers.
 */
package tv.belive.broadcaster.firebase_data_v2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory implements Factory<String> {
  private final FirebaseDatabaseModuleV2 module;

  public FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory(
      FirebaseDatabaseModuleV2 module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideFirebaseDatabaseUrlV2(module);
  }

  public static FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory create(
      FirebaseDatabaseModuleV2 module) {
    return new FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory(module);
  }

  /**
   * Proxies {@link FirebaseDatabaseModuleV2#provideFirebaseDatabaseUrlV2()}.
   */
  public static String provideFirebaseDatabaseUrlV2(FirebaseDatabaseModuleV2 instance) {
    // A null return throws NullPointerException carrying this message, so nothing downstream is
    // built with a missing URL.
    return Preconditions.checkNotNull(instance.provideFirebaseDatabaseUrlV2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
