/*
 * Supplies the version-two API URL String straight from RetrofitModule, with no other inputs, and
 * throws a NullPointerException if the module yields null.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideApiUrlV2Factory implements Factory<String> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideApiUrlV2Factory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiUrlV2(module);
  }

  public static RetrofitModule_ProvideApiUrlV2Factory create(RetrofitModule module) {
    return new RetrofitModule_ProvideApiUrlV2Factory(module);
  }

  /**
   * Callable directly with a module instance, skipping the factory object, with the same null
   * rejection.
   */
  public static String provideApiUrlV2(RetrofitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiUrlV2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
