/*
 * Supplies PermissionsManager objects. A single stateless factory INSTANCE is shared by create,
 * while get and newInstance build a new manager on each call, so nothing here caches one.
 */
package tv.belive.broadcaster.util;

import dagger.internal.Factory;

public final class PermissionsManager_Factory implements Factory<PermissionsManager> {
  private static final PermissionsManager_Factory INSTANCE = new PermissionsManager_Factory();

  @Override
  public PermissionsManager get() {
    return new PermissionsManager();
  }

  public static PermissionsManager_Factory create() {
    return INSTANCE;
  }

  public static PermissionsManager newInstance() {
    return new PermissionsManager();
  }
}
