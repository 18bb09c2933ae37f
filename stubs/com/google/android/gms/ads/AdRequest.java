// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads;

import c.b.b.a.a.d_2;

public class AdRequest extends d_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
