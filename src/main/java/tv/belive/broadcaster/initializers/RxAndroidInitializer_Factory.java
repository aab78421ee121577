/*
 * Reuses one stateless factory instance from create, while get and newInstance each construct a
 * new RxAndroidInitializer without arguments.
 */
package tv.belive.broadcaster.initializers;

import dagger.internal.Factory;

public final class RxAndroidInitializer_Factory implements Factory<RxAndroidInitializer> {
  private static final RxAndroidInitializer_Factory INSTANCE = new RxAndroidInitializer_Factory();

  @Override
  public RxAndroidInitializer get() {
    return new RxAndroidInitializer();
  }

  public static RxAndroidInitializer_Factory create() {
    return INSTANCE;
  }

  public static RxAndroidInitializer newInstance() {
    return new RxAndroidInitializer();
  }
}
