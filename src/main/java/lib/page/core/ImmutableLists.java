/*
 * Copies an array into a read-only list of the same length, keeping element order and rejecting
 * null entries.
 */
package lib.page.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableLists {
    public static List copyOf(Object[] arr) {
        ArrayList arrayList = new ArrayList(arr.length);
        for (Object element : arr) {
            // Any null element aborts the copy with NullPointerException before a list is
            // returned.
            Objects.requireNonNull(element);
            arrayList.add(element);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
