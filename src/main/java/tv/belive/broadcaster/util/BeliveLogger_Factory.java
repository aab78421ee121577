/*
 * Hands out BeliveLogger objects. The factory itself is stateless, so one shared INSTANCE serves
 * every create call, while get and newInstance each construct a new logger.
 */
package tv.belive.broadcaster.util;

import dagger.internal.Factory;

public final class BeliveLogger_Factory implements Factory<BeliveLogger> {
  private static final BeliveLogger_Factory INSTANCE = new BeliveLogger_Factory();

  @Override
  public BeliveLogger get() {
    return new BeliveLogger();
  }

  public static BeliveLogger_Factory create() {
    return INSTANCE;
  }

  public static BeliveLogger newInstance() {
    return new BeliveLogger();
  }
}
