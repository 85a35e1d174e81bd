// Stand-in for androidx.fragment.app.BackStackRecord (package b.m.a): the transaction under the
// name GalleryActivity uses.
package b.m.a;

public class BackStackRecord extends a_2 {

    public BackStackRecord(FragmentManagerImpl manager) {
        super(manager);
    }
}
