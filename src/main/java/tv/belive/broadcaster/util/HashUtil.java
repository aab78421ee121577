/*
 * Computes a Base64 SHA-1 digest of the app's signing certificate as read from the package
 * manager.
 */
package tv.belive.broadcaster.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static String getHashKey(Context c) {
        String keyHash = null;

        try {
            @SuppressLint("PackageManagerGetSignatures") final PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            // keyHash is overwritten on each pass, so with several signatures only the last one's
            // hash is returned. With no signatures, or on either caught exception, the result is
            // null.
            for (final Signature signature : info.signatures){

                //get hash key
                final MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // DEFAULT flags end the encoded string with a newline, unlike NO_WRAP.
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        }catch (PackageManager.NameNotFoundException ex) {
        }catch (NoSuchAlgorithmException e) {
        }
        return keyHash;
    }
}
