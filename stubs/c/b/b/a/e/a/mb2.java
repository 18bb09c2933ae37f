// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import c.b.b.a.a.b_2;

public class mb2 {
    public final b_2 listener;

    public mb2(b_2 listener) {
        this.listener = listener;
    }
}
