// Stands in for Scarlet 0.2's com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy (not
// served): how long Scarlet waits before its next reconnect attempt.
package com.tinder.scarlet.retry

import java.util.Random

class ExponentialWithJitterBackoffStrategy(private val baseDurationMillis: Long,
                                           private val maxDurationMillis: Long,
                                           private val random: Random = Random()) {
    /** base * 2^retryCount capped at max, then a random point in its upper half. */
    fun backoffDurationMillisAt(retryCount: Int): Long {
        val duration = minOf(maxDurationMillis, baseDurationMillis shl minOf(retryCount, 30))
        return duration / 2 + (random.nextDouble() * (duration / 2)).toLong()
    }
}
