/*
 * Builds an HTTP Basic authorization header value from two constants.
 */
package tv.belive.broadcaster.util;

import android.util.Base64;

/**
 * Helper class for base auth
 */

public class AuthUtil {

    private static  final String LOGIN = "<LOGIN>";
    private static  final String PASSWORD = "<PASSWORD>";

    public static String getBasicAuth() {
        // Encodes "login:password" with NO_WRAP so the header value contains no line break.
        return "Basic " + Base64.encodeToString(String.format("%s:%s",
                LOGIN,
                PASSWORD).getBytes(), Base64.NO_WRAP);
    }
}
