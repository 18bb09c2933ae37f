// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.a;

/** Ad request, made by its builder a_2. */
public class d_2 {
    /** The no-fill error code every request ends in. */
    public static final int NO_FILL = 3;

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
