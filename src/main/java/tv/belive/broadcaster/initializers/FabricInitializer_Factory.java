/*
 * create always returns the same stateless factory instance, while get and newInstance each build
 * a new FabricInitializer with no arguments.
 */
package tv.belive.broadcaster.initializers;

import dagger.internal.Factory;

public final class FabricInitializer_Factory implements Factory<FabricInitializer> {
  private static final FabricInitializer_Factory INSTANCE = new FabricInitializer_Factory();

  @Override
  public FabricInitializer get() {
    return new FabricInitializer();
  }

  public static FabricInitializer_Factory create() {
    return INSTANCE;
  }

  public static FabricInitializer newInstance() {
    return new FabricInitializer();
  }
}
