// Stands in for org.webrtc.Logging (WebRTC's Android logging), the member the app calls: d(tag, message).
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
