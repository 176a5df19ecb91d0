/*
 * Provides CoverContainer. get reads a Context from contextProvider and passes it, together with
 * module, to the static provideCoverContainer, which DaggerCoverComponent also calls directly.
 */
package lib.wordbit.learning.cover;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoverModule_ProvideCoverContainerFactory implements Factory<CoverContainer> {
    public CoverModule module;

    public Provider<Context> contextProvider;

    @Override
    public CoverContainer get() {
        return provideCoverContainer(module, contextProvider.get());
    }

    public static CoverContainer provideCoverContainer(CoverModule instance, Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideCoverContainer(context));
    }
}
