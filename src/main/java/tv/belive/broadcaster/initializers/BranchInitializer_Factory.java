/*
 * Hands Dagger one shared, stateless factory through create, while get and newInstance each
 * construct a new BranchInitializer with no arguments.
 */
package tv.belive.broadcaster.initializers;

import dagger.internal.Factory;

public final class BranchInitializer_Factory implements Factory<BranchInitializer> {
  private static final BranchInitializer_Factory INSTANCE = new BranchInitializer_Factory();

  @Override
  public BranchInitializer get() {
    return new BranchInitializer();
  }

  public static BranchInitializer_Factory create() {
    return INSTANCE;
  }

  public static BranchInitializer newInstance() {
    return new BranchInitializer();
  }
}
