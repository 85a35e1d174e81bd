// Stand-in for the Google Mobile Ads SDK's internal native ad loader builder (obfuscated name).
package e.e.b.a.f.a;

import android.os.RemoteException;

import e.e.b.a.a.c_2;

public class q {
    private c_2 adListener;

    public void f2(og nativeAdListener) throws RemoteException {
    }

    public void S2(i5 nativeAdOptions) throws RemoteException {
    }

    public void r0(zs2 adListener) throws RemoteException {
        this.adListener = adListener.a;
    }

    /** Builds the loader, which reports to the ad listener given to r0. */
    public y1 a() throws RemoteException {
        y1 loader = new y1(new z1());
        loader.adListener = adListener;
        return loader;
    }
}
