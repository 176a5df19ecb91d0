// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** Keeps ads alive while a network still calls back into them. */
public class PAGMObjectRefs {
    private static final Set<Object> refs = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static void add(Object o) { refs.add(o); }

    public static void remove(Object o) { refs.remove(o); }
}
