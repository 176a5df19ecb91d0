/*
 * Packs four elements into an array and hands it to ImmutableLists.copyOf.
 */
package lib.page.core;

import java.util.List;

public abstract class ListOf4Factory {

  public static List listOf(Object a, Object b, Object c, Object d) {
    return ImmutableLists.copyOf(new Object[] {a, b, c, d});
  }
}
