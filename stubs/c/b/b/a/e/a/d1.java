// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class d1 {
    public d1(NativeAdOptions options) {
    }
}
