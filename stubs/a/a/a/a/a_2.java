// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package a.a.a.a;

import android.content.Context;

import c.b.b.a.a.u.b_2;
import c.b.b.a.a.u.c_2;

public class a_2 {
    /** Initialises the SDK: calls the listener back once. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
