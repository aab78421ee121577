/*
 * Supplies BroadcastViewModel_AssistedFactory instances to the injection graph. Both get and
 * newInstance build a new assisted factory on each call.
 */
package tv.belive.broadcaster.broadcast;

import dagger.internal.Factory;

public final class BroadcastViewModel_AssistedFactory_Factory implements Factory<BroadcastViewModel_AssistedFactory> {
  /**
   * A single shared instance is enough because this class holds no state.
   */
  private static final BroadcastViewModel_AssistedFactory_Factory INSTANCE = new BroadcastViewModel_AssistedFactory_Factory();

  @Override
  public BroadcastViewModel_AssistedFactory get() {
    return new BroadcastViewModel_AssistedFactory();
  }

  public static BroadcastViewModel_AssistedFactory_Factory create() {
    return INSTANCE;
  }

  public static BroadcastViewModel_AssistedFactory newInstance() {
    return new BroadcastViewModel_AssistedFactory();
  }
}
