// Stand-in for androidx.fragment.app.Fragment: a screen part that its activity's FragmentManager
// creates, attaches to a container and runs through the lifecycle. The manager calls the
// real-named hooks; each base real-named hook calls its obfuscated twin (onCreate -> N,
// onCreateView -> O, onViewCreated -> Z, onStart -> X, onResume -> V, onPause -> U, onStop -> Y,
// onDestroyView -> Q, onDestroy -> P), and those only set the D/mCalled flags (O returns null).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** Arguments (null when created with null arguments). */
    public Bundle f;
    /** mCalled under its obfuscated and its real name. */
    public boolean D, mCalled;
    /** mRetainInstance and mRetainInstanceChangedWhileDetached. */
    public boolean A, B;
    /** The manager that holds this fragment; null until added and after it is removed. */
    public b.m.a.k r;

    FragmentActivity mHost;
    View mView;
    String mTag;
    int mContainerId;
    boolean mAdded, mCreated;

    /** Creates className through its public no-argument constructor and gives it args. */
    public static Fragment G(Context context, String className, Bundle args) {
        try {
            Fragment fragment = (Fragment) context.getClassLoader().loadClass(className).getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(fragment.getClass().getClassLoader());
            }
            fragment.f = args;
            return fragment;
        } catch (ReflectiveOperationException ex) {
            // A plain RuntimeException; androidx throws Fragment.InstantiationException, a
            // RuntimeException subclass.
            throw new RuntimeException("Unable to instantiate fragment " + className, ex);
        }
    }

    public static Fragment instantiate(Context context, String className, Bundle args) {
        return G(context, className, args);
    }

    /** The host activity, or null when not attached. */
    public FragmentActivity j() {
        return mHost;
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    public Context q() {
        return mHost;
    }

    public Resources z() {
        // Unattached, this throws NullPointerException, whereas androidx throws
        // IllegalStateException.
        return mHost.getResources();
    }

    public String E(int resId) {
        return z().getString(resId);
    }

    /** isAdded: from the committed add until removal or pop. */
    public boolean J() {
        return mAdded;
    }

    public void l0(Intent intent) {
        // Unattached, this throws NullPointerException where androidx throws
        // IllegalStateException.
        mHost.startActivity(intent);
    }

    public void startActivity(Intent intent) {
        l0(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle savedInstanceState) {
        N(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return O(inflater, container, savedInstanceState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Z(view, savedInstanceState);
    }

    public void onStart() {
        X();
    }

    public void onResume() {
        V();
    }

    public void onPause() {
        U();
    }

    public void onStop() {
        Y();
    }

    public void onDestroyView() {
        Q();
    }

    public void onDestroy() {
        P();
    }

    public void N(Bundle savedInstanceState) {
        D = mCalled = true;
    }

    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void Z(View view, Bundle savedInstanceState) {
    }

    public void X() {
        D = mCalled = true;
    }

    public void V() {
        D = mCalled = true;
    }

    public void U() {
        D = mCalled = true;
    }

    public void Y() {
        D = mCalled = true;
    }

    public void Q() {
        D = mCalled = true;
    }

    public void P() {
        D = mCalled = true;
    }
}
