/*
 * Implements the Logger facade on android.util.Log. Calls without a tag log under the shared tag,
 * and calls with one log under the caller's tag. The format forms build their text with
 * String.format first, which uses the default locale, so numbers follow the device's settings.
 */
package tv.belive.broadcaster.util

import android.util.Log
import javax.inject.Inject

/**
 * Writes straight to android.util.Log (not through Timber: the planted Timber tree hands its
 * lines to this logger).
 */
class BeliveLogger @Inject constructor() : Logger {

    override fun d(message: String) {
        Log.d(TAG, message)
    }

    override fun d(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun w(message: String) {
        Log.w(TAG, message)
    }

    override fun w(t: Throwable, message: String) {
        Log.w(TAG, message, t)
    }

    override fun w(tag: String, message: String, t: Throwable) {
        Log.w(tag, message, t)
    }

    /**
     * The text is the throwable's own message, which can be null for exceptions created without
     * one.
     */
    override fun e(t: Throwable) {
        Log.e(TAG, t.message, t)
    }

    override fun e(message: String, t: Exception) {
        Log.e(TAG, message, t)
    }

    override fun e(format: String, vararg args: Any?) {
        Log.e(TAG, String.format(format, *args))
    }

    companion object {
        private const val TAG = "Belive"
    }
}
