// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner view: every load ends in its listener's failure call with no fill. */
public class AdView extends FrameLayout {
    public AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
