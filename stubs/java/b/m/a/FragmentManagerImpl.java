// Stand-in for androidx.fragment.app.FragmentManagerImpl (package b.m.a): the manager class every
// FragmentActivity holds.
package b.m.a;

import androidx.fragment.app.FragmentActivity;

public class FragmentManagerImpl extends k {

    public FragmentManagerImpl(FragmentActivity host) {
        super(host);
    }
}
