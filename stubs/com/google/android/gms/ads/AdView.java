// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;

/** Banner view: every load ends in its listener's failure call with no fill. */
public class AdView extends FrameLayout {
    public b_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        if (listener != null) {
            listener.a(d_2.NO_FILL);
        }
    }
}
