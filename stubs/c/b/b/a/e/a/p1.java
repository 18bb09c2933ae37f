// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import android.graphics.drawable.Drawable;

/** A native ad image. */
public class p1 {
    public Drawable b;
}
