/*
 * Folds a random UUID to a 32-bit int with hashCode and returns its absolute value.
 */
package tv.belive.broadcaster.util;

import java.util.UUID;

public class UniqueIdGenerator {
    public static int getUniqueId(){
        return Math.abs(UUID.randomUUID().hashCode());
    }
}
