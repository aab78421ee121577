/*
 * Supplies the app's Gson instance by calling DataConverterModule.provideGson. There are no
 * inputs, so get() simply delegates to the static method.
 */
package tv.belive.broadcaster.di.modules.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataConverterModule_ProvideGsonFactory implements Factory<Gson> {
  private final DataConverterModule module;

  public DataConverterModule_ProvideGsonFactory(DataConverterModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static DataConverterModule_ProvideGsonFactory create(DataConverterModule module) {
    return new DataConverterModule_ProvideGsonFactory(module);
  }

  /**
   * The module's return value is checked for null, and a NullPointerException is thrown if the
   * module yields none.
   */
  public static Gson provideGson(DataConverterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
