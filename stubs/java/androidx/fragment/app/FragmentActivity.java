// Stand-in for androidx.fragment.app.FragmentActivity: hosts fragments through one manager that
// m() and getSupportFragmentManager() both return, passes its lifecycle and activity results to
// them, and lets back pop the fragment back stack first.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import b.m.a.k;

public class FragmentActivity extends b.m.a.e_2 {

    final FragmentManager mFragments = new FragmentManagerImpl(this);

    public k m() {
        return (k) mFragments;
    }

    public k getSupportFragmentManager() {
        return m();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.moveTo(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.moveTo(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.moveTo(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.moveTo(FragmentManager.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This only marks the state as saved, whereas the real FragmentActivity also stores its
        // fragments' state for restoring.
        super.onSaveInstanceState(outState);
        mFragments.stateSaved = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFragments.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStack()) {
            super.onBackPressed();
        }
    }
}
