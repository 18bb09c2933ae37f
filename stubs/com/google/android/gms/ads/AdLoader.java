// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;

import c.b.b.a.e.a.tc2;

/** Native ad loader: every request ends in the listener's failure call with no fill. */
public class AdLoader {
    public final tc2 delegate;

    public AdLoader(Context context, tc2 delegate) {
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        if (delegate.adListener != null) {
            delegate.adListener.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
