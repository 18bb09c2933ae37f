// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.a.u;

/** Initialisation status. */
public class b_2 {
}
