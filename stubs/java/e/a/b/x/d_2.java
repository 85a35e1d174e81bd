// Stand-in for the request library's disk cache; it keeps no answers, so every lookup misses.
package e.a.b.x;

import e.a.b.Cache;

public class d_2 implements Cache {
    public final k root;

    public d_2(k root) {
        this.root = root;
    }

    @Override
    public void initialize() {
        // This stub only makes the directory, while the library's disk cache also reads back the
        // entries already saved in it.
        root.a().mkdirs();
    }

    @Override
    public byte[] get(String key) {
        return null;
    }
}
