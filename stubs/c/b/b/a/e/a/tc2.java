// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

import android.os.RemoteException;

/** Native ad loader builder: keeps the listeners it is given. */
public class tc2 {
    public w3 loadedListener;
    public mb2 adListener;
    public d1 options;

    public void a(w3 listener) throws RemoteException {
        loadedListener = listener;
    }

    public void b(mb2 listener) throws RemoteException {
        adListener = listener;
    }

    public void a(d1 options) throws RemoteException {
        this.options = options;
    }

    public tc2 J1() throws RemoteException {
        return this;
    }
}
