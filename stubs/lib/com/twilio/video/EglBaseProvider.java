// Stands in for Twilio Video's internal EglBaseProvider (2.x-4.x), which the app reaches by reflection
// (render.EglBaseProviderReflectionUtils): one root EglBase shared by its owners, released with the last.
package com.twilio.video;

import org.webrtc.EglBase;

import java.util.HashSet;
import java.util.Set;

final class EglBaseProvider {
    private static EglBaseProvider instance;
    private static final Set<Object> owners = new HashSet<>();

    private final EglBase rootEglBase = EglBase.create();

    private EglBaseProvider() {
    }

    static synchronized EglBaseProvider instance(Object owner) {
        if (instance == null) {
            instance = new EglBaseProvider();
        }
        owners.add(owner);
        return instance;
    }

    EglBase getRootEglBase() {
        return rootEglBase;
    }

    void release(Object owner) {
        synchronized (EglBaseProvider.class) {
            owners.remove(owner);
            if (owners.isEmpty() && instance == this) {
                rootEglBase.release();
                instance = null;
            }
        }
    }
}
