// Stand-in for androidx.fragment.app.FragmentActivity under its obfuscated name b.m.a.e_2: the
// plain Activity level above androidx.fragment.app.FragmentActivity, which does the hosting.
package b.m.a;

import android.app.Activity;

public class e_2 extends Activity {
}
