// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads;

/** Ad listener: onAdFailedToLoad is the failure call. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
