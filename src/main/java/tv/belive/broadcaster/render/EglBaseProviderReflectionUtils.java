/*
 * Each helper reaches the provider by reflection and name, so none needs it visible when compiled:
 * getEglBaseProvider obtains the provider for an owner, getRootEglBaseContext reads the root
 * context from it, and releaseEglBaseProvider hands the owner back. The last two take the null a
 * failed lookup gives and then do nothing or return null.
 */
package tv.belive.broadcaster.render;

import org.webrtc.EglBase;

import java.lang.reflect.Method;

/**
 * Reaches Twilio's package-private EglBaseProvider, which owns the root EglBase that renderers share.
 * A failed lookup is logged and gives null, so the renderer then initialises without a shared context.
 */
public class EglBaseProviderReflectionUtils {
    private static final String EGL_BASE_PROVIDER_CLASS = "com.twilio.video.EglBaseProvider";

    public static Object getEglBaseProvider(Object owner) {
        try {
            // The instance method is static and takes the owner, hence the null receiver passed to
            // invoke.
            Method instance = Class.forName(EGL_BASE_PROVIDER_CLASS).getDeclaredMethod("instance", Object.class);
            instance.setAccessible(true);
            return instance.invoke(null, owner);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void releaseEglBaseProvider(Object eglBaseProvider, Object owner) {
        // Null is what a failed lookup returns, so there is nothing to release.
        if (eglBaseProvider == null) {
            return;
        }
        try {
            Method release = eglBaseProvider.getClass().getDeclaredMethod("release", Object.class);
            release.setAccessible(true);
            release.invoke(eglBaseProvider, owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static EglBase.Context getRootEglBaseContext(Object eglBaseProvider) {
        if (eglBaseProvider == null) {
            return null;
        }
        try {
            Method getRootEglBase = eglBaseProvider.getClass().getDeclaredMethod("getRootEglBase");
            getRootEglBase.setAccessible(true);
            // A null root makes getEglBaseContext throw, which the catch below turns into null.
            return ((EglBase) getRootEglBase.invoke(eglBaseProvider)).getEglBaseContext();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
