/*
 * Collects six elements into an unmodifiable set; any null or duplicate element makes the call
 * throw.
 */
package lib.page.core;

import java.util.Set;

public abstract class ObjectSetOf6Factory {

  public static Set setOf(Object a, Object b, Object c, Object d, Object e, Object f) {
    return ImmutableSets.unmodifiableSetOf(new Object[] {a, b, c, d, e, f});
  }
}
