// Stand-in for androidx.appcompat.app.AppCompatActivity: adds the action bar r() (getSupportActionBar)
// and the back dispatcher f, whose default action pops the fragment back stack or else finishes the
// activity.
package androidx.appcompat.app;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import b.b.c.a_2;
import b.b.c.t;

public class AppCompatActivity extends FragmentActivity {

    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher(() -> {
        if (!getSupportFragmentManager().popBackStack()) {
            finish();
        }
    });

    private t mActionBar;

    /**
     * Never null here; AppCompatActivity's getSupportActionBar can return null.
     */
    public a_2 r() {
        if (mActionBar == null) {
            mActionBar = new t(this);
        }
        return mActionBar;
    }
}
