// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads.formats;

import c.b.b.a.a.r.j;

public abstract class UnifiedNativeAd extends j {
    public interface OnUnifiedNativeAdLoadedListener extends j.a_2 {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);

        @Override
        default void a(j nativeAd) {
            onUnifiedNativeAdLoaded((UnifiedNativeAd) nativeAd);
        }
    }
}
