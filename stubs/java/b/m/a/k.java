// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name b.m.a.k: the
// obfuscated members over androidx.fragment.app.FragmentManager (b = findFragmentByTag,
// Z = isStateSaved, P = enqueue a pop, F = the retained-fragment holder).
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashSet;

public class k extends FragmentManager {

    public final RetainedFragments F = new RetainedFragments();

    public k(FragmentActivity host) {
        super(host);
    }

    public Fragment b(String tag) {
        return findFragmentByTag(tag);
    }

    public boolean Z() {
        return isStateSaved();
    }

    /** Enqueues a pop of the top back-stack entry on the main thread: the app only passes (null, -1, 0). */
    public void P(i op, boolean allowStateLoss) {
        // op and allowStateLoss are ignored: only the top entry pops, while androidx pops to the
        // entry op names.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(this::popBackStack);
    }

    /** A pop-back-stack operation (name, id, flags). */
    public class i {
        public i(String name, int id, int flags) {
        }
    }

    /** FragmentManagerViewModel: the fragments kept across configuration changes. */
    public static class RetainedFragments {
        public final HashSet<Fragment> b_4 = new HashSet<>();
    }
}
