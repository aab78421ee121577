/*
 * Draws 100 ids and checks that all are at least 0 and that at least 91 are distinct.
 */
package tv.belive.broadcaster.util

import org.junit.Assert.assertTrue
import org.junit.Test

class UniqueIdGeneratorTest {
    @Test
    fun idsAreNonNegativeAndVary() {
        val ids = List(100) { UniqueIdGenerator.getUniqueId() }
        assertTrue(ids.all { it >= 0 })
        assertTrue(ids.toSet().size > 90)
    }
}
