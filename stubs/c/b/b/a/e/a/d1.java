// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import c.b.b.a.a.r.c_2;

public class d1 {
    public d1(c_2 options) {
    }
}
