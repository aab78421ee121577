// Part of the com.twilio.video stand-in (Twilio Video 2.x-4.x): the identifiers the service would assign.
package com.twilio.video;

import java.util.concurrent.atomic.AtomicInteger;

final class Sids {
    private static final AtomicInteger counter = new AtomicInteger();

    static String next(String prefix) {
        return prefix + String.format("%06x", counter.incrementAndGet());
    }
}
