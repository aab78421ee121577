/*
 * Dagger factory that hands out a new RetrofitRunner on every request, using no injected
 * dependencies.
 */
package tv.belive.broadcaster.data;

import dagger.internal.Factory;

public final class RetrofitRunner_Factory implements Factory<RetrofitRunner> {
  /**
   * A single shared factory is enough because the factory itself holds no state.
   */
  private static final RetrofitRunner_Factory INSTANCE = new RetrofitRunner_Factory();

  @Override
  public RetrofitRunner get() {
    return new RetrofitRunner();
  }

  public static RetrofitRunner_Factory create() {
    return INSTANCE;
  }

  public static RetrofitRunner newInstance() {
    return new RetrofitRunner();
  }
}
