// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.b.j;

import android.util.Log;

/** Checks and logging. */
public class j {
    public static void a(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
