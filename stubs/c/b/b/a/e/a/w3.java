// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import c.b.b.a.a.r.j;

public class w3 {
    public w3(j.a_2 listener) {
    }
}
