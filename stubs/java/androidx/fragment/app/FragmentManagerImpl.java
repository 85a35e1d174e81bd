// Stand-in for androidx.fragment.app.FragmentManagerImpl: the manager class every FragmentActivity
// holds.
package androidx.fragment.app;

import b.m.a.k;

public class FragmentManagerImpl extends k {

    public FragmentManagerImpl(FragmentActivity host) {
        super(host);
    }
}
