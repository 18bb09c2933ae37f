// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.a.u;

/** Initialisation listener. */
public interface c_2 {
    void a(b_2 status);
}
