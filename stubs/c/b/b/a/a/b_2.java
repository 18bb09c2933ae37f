// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.a;

/** Ad listener: a(errorCode) is the failure call. */
public abstract class b_2 {
    public void a(int errorCode) {
    }
}
