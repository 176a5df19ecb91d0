/*
 * Builds an unmodifiable set from an array, rejecting null elements and duplicates instead of
 * silently merging them.
 */
package lib.page.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSets {

    public static Set unmodifiableSetOf(Object[] elements) {
        Set set = new HashSet<>(elements.length);
        for (Object e : elements) {
            // A null element throws NullPointerException before anything is added.
            Objects.requireNonNull(e);
            // add returns false for an element equal to one already present, so input {1, 2, 1}
            // fails on the third element.
            if (!set.add(e)) {
                throw new IllegalArgumentException("duplicate element: " + e);
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
