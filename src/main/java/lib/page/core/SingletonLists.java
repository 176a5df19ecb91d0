/*
 * Wraps one element in a read-only list, and a null element throws.
 */
package lib.page.core;

import java.util.List;

public abstract class SingletonLists {
    public static List of(Object element) {
        return ImmutableLists.copyOf(new Object[] { element });
    }
}
