// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import android.os.RemoteException;

/** Native ad loader builder: keeps the ad listener, whose failure call ends every request. */
public class tc2 {
    public mb2 adListener;

    public void a(w3 listener) throws RemoteException {
    }

    public void b(mb2 listener) throws RemoteException {
        adListener = listener;
    }

    public void a(d1 options) throws RemoteException {
    }

    public tc2 J1() throws RemoteException {
        return this;
    }
}
