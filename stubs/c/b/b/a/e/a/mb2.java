// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import com.google.android.gms.ads.AdListener;

public class mb2 {
    public final AdListener listener;

    public mb2(AdListener listener) {
        this.listener = listener;
    }
}
