/*
 * Supplies the shared empty, unmodifiable set from Collections whenever this provider is asked for
 * a value.
 */
package lib.page.core;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        return Collections.emptySet();
    }
}
