/*
 * Overrides a() from its superclass with an empty body, so calls to it do nothing.
 */
package ads;

import e.e.b.a.a.r;

public final class NoOpAdCallback extends r.a_2 {
  @Override
  public void a() {}
}
