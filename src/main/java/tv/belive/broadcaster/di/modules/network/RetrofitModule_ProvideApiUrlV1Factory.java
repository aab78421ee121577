/*
 * Supplies the version-one API URL String straight from RetrofitModule, with no other inputs, and
 * throws a NullPointerException if the module yields null.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideApiUrlV1Factory implements Factory<String> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideApiUrlV1Factory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiUrlV1(module);
  }

  public static RetrofitModule_ProvideApiUrlV1Factory create(RetrofitModule module) {
    return new RetrofitModule_ProvideApiUrlV1Factory(module);
  }

  /**
   * Callable directly with a module instance, skipping the factory object, with the same null
   * rejection.
   */
  public static String provideApiUrlV1(RetrofitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiUrlV1(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
