// Stand-in for androidx.fragment.app.BackStackRecord: the transaction under the name GalleryActivity
// uses.
package androidx.fragment.app;

import b.m.a.a_2;

public class BackStackRecord extends a_2 {

    public BackStackRecord(FragmentManagerImpl manager) {
        super(manager);
    }
}
