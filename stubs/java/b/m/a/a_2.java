// Stand-in for androidx.fragment.app.BackStackRecord under its obfuscated name b.m.a.a_2: a
// fragment transaction (e = replace, o = remove, c/g = commit) that runs as soon as it is
// committed; h/j put it on the back stack under a name, i allows that.
package b.m.a;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class a_2 {

    public boolean i = true;
    public boolean h;
    public String j;

    final k manager;
    final ArrayList<Object[]> ops = new ArrayList<>();

    public a_2(k manager) {
        this.manager = manager;
    }

    /** Puts fragment into the container in place of what it holds. */
    public void e(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Object[]{fragment, containerViewId, tag});
    }

    public void o(Fragment fragment) {
        ops.add(new Object[]{fragment, null, null});
    }

    public void c() {
        // androidx rejects a second commit with IllegalStateException; here the same ops just run
        // again.
        manager.execute(ops, h);
    }

    public void g() {
        c();
    }
}
