// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads.formats;

/** A native ad. */
public abstract class UnifiedNativeAd {
    public abstract String getAdvertiser();

    /** Listener for a loaded native ad. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
