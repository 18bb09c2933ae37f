// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads;

import c.b.b.a.a.b_2;

public class AdListener extends b_2 {
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
