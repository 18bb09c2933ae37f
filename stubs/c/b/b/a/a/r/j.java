// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.a.r;

/** A native ad; a() is its advertiser. */
public abstract class j {
    public abstract String a();

    /** Listener for a loaded native ad. */
    public interface a_2 {
        void a(j nativeAd);
    }
}
