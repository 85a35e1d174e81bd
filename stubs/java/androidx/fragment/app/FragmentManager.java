// Stand-in for androidx.fragment.app.FragmentManager: keeps an activity's added fragments, runs
// transactions at once (an add replaces what its container holds), keeps the back stack and
// moves the fragments along with the activity's lifecycle.
package androidx.fragment.app;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    static final int CREATED = 1, STARTED = 2, RESUMED = 3;

    final FragmentActivity host;
    final ArrayList<Fragment> added = new ArrayList<>();
    /** Each entry undoes one transaction that was put on the back stack. */
    final ArrayList<Runnable> backStack = new ArrayList<>();
    int state = CREATED;
    boolean stateSaved;

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public Fragment findFragmentByTag(String tag) {
        // Only added fragments are searched, oldest first: a fragment removed onto the back stack
        // gives null here, and a duplicate tag finds the first one added. androidx searches the
        // added list newest first, then its active fragments too.
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * Runs a transaction now. Each op is {fragment, container id, tag} for an add that replaces
     * the container's fragments, or {fragment, null, null} for a removal.
     */
    public void execute(List<Object[]> ops, boolean addToBackStack) {
        final ArrayList<Fragment> removed = new ArrayList<>();
        final ArrayList<Fragment> put = new ArrayList<>();
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[0];
            if (op[1] != null) {
                for (Fragment old : new ArrayList<>(added)) {
                    if (old.mContainerId == (Integer) op[1]) {
                        remove(old, addToBackStack);
                        removed.add(old);
                    }
                }
                fragment.mContainerId = (Integer) op[1];
                fragment.mTag = (String) op[2];
                add(fragment);
                put.add(fragment);
            } else if (added.contains(fragment)) {
                remove(fragment, addToBackStack);
                removed.add(fragment);
            }
        }
        if (addToBackStack) {
            backStack.add(() -> {
                for (Fragment fragment : put) {
                    remove(fragment, false);
                }
                for (Fragment fragment : removed) {
                    add(fragment);
                }
            });
        }
    }

    /** Undoes the last back-stack transaction; false when the back stack is empty. */
    public boolean popBackStack() {
        // androidx's popBackStack only enqueues the pop and returns nothing; this one undoes the
        // entry before it returns, as popBackStackImmediate does.
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).run();
        return true;
    }

    void add(Fragment fragment) {
        fragment.mHost = host;
        fragment.r = (b.m.a.k) this;
        fragment.mAdded = true;
        added.add(fragment);
        if (!fragment.mCreated) {
            fragment.mCreated = true;
            fragment.onCreate(null);
        }
        ViewGroup container = host.findViewById(fragment.mContainerId);
        fragment.mView = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.mView != null) {
            if (container != null) {
                container.addView(fragment.mView);
            }
            fragment.onViewCreated(fragment.mView, null);
        }
        if (state >= STARTED) {
            fragment.onStart();
        }
        if (state >= RESUMED) {
            fragment.onResume();
        }
    }

    /** Takes the fragment down; keepCreated leaves it created (it waits on the back stack). */
    void remove(Fragment fragment, boolean keepCreated) {
        if (state >= RESUMED) {
            fragment.onPause();
        }
        if (state >= STARTED) {
            fragment.onStop();
        }
        fragment.onDestroyView();
        if (fragment.mView != null && fragment.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
        }
        fragment.mView = null;
        fragment.mAdded = false;
        added.remove(fragment);
        if (!keepCreated) {
            fragment.mCreated = false;
            fragment.onDestroy();
            fragment.mHost = null;
            fragment.r = null;
        }
    }

    /** Moves every added fragment one step up or down to the activity's new state. */
    void moveTo(int newState) {
        int old = state;
        state = newState;
        if (newState > old) {
            stateSaved = false;
        }
        for (Fragment fragment : new ArrayList<>(added)) {
            if (newState > old) {
                if (newState == STARTED) {
                    fragment.onStart();
                } else {
                    fragment.onResume();
                }
            } else if (old == RESUMED) {
                fragment.onPause();
            } else {
                fragment.onStop();
            }
        }
    }

    void destroy() {
        for (Fragment fragment : new ArrayList<>(added)) {
            remove(fragment, false);
        }
    }

    /** Every added fragment sees the result (the app starts activities from the activity). */
    void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
