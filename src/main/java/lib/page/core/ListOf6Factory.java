/*
 * Packs six elements into an array, in argument order, and hands it to ImmutableLists.copyOf.
 */
package lib.page.core;

import java.util.List;

public abstract class ListOf6Factory {

  public static List listOf(Object a, Object b, Object c, Object d, Object e, Object f) {
    return ImmutableLists.copyOf(new Object[] {a, b, c, d, e, f});
  }
}
