// Stand-in for androidx.core.app.ActivityCompat under its obfuscated name b.i.b.a_2: only its
// static int field b, which FilterFragment reads and does not use.
package b.i.b;

public class a_2 {

    public static int b;
}
