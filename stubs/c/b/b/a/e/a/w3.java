// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class w3 {
    public w3(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
