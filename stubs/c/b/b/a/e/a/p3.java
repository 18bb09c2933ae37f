// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** A native ad with its texts (a) and icon (c_4); never made, since no ad loads. */
public abstract class p3 extends UnifiedNativeAd {
    public p3 a;
    public p1 c_4;

    public abstract String e() throws RemoteException;

    public abstract String g() throws RemoteException;

    public abstract String i() throws RemoteException;
}
