/*
 * Common fragment base: N defers to the superclass, while P, U, V and Y each set D to true without
 * calling the superclass.
 */
package app.collage.editor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
    }

    @Override
    public void P() {
        D = true;
    }

    @Override
    public void U() {
        D = true;
    }

    @Override
    public void V() {
        D = true;
    }

    @Override
    public void Y() {
        D = true;
    }
}
