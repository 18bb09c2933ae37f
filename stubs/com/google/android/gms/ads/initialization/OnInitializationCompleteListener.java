// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
