// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name b.b.c.h.
package b.b.c;

public class h extends AppCompatActivity {
}
