// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;

import c.b.b.a.a.c_2;
import c.b.b.a.e.a.tc2;

public class AdLoader extends c_2 {
    public AdLoader(Context context, tc2 delegate) {
        super(context, delegate);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
