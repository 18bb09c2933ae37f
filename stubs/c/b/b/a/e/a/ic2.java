// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import android.content.Context;

/** Makes the loader builder tc2. */
public class ic2 {
    public ic2(ac2 factory, Context context, String adUnitId, t9 adapterCreator) {
    }

    public Object a(Context context, boolean flag) {
        return new tc2();
    }
}
