// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.e.a.tc2;

/** Native ad loader: every request ends in the listener's failure call with no fill. */
public class c_2 {
    public final tc2 delegate;

    public c_2(Context context, tc2 delegate) {
        this.delegate = delegate;
    }

    public void a(d_2 request) {
        if (delegate.adListener != null) {
            delegate.adListener.listener.a(d_2.NO_FILL);
        }
    }
}
