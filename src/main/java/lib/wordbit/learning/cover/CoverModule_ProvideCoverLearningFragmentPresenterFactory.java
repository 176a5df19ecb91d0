/*
 * Provides CoverLearningFragmentPresenter. get reads a Context from contextProvider and passes it,
 * with module, to the static helper, which calls the module's provideCoverPresenter.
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
public final class CoverModule_ProvideCoverLearningFragmentPresenterFactory implements Factory<CoverLearningFragmentPresenter> {
    /**
     * Both public fields must be set before get runs; a null in either one leads to a
     * NullPointerException.
     */
    public CoverModule module;

    public Provider<Context> contextProvider;

    @Override
    public CoverLearningFragmentPresenter get() {
        return provideCoverLearningFragmentPresenter(module, contextProvider.get());
    }

    public static CoverLearningFragmentPresenter provideCoverLearningFragmentPresenter(
            CoverModule instance, Context context) {
        // Throws NullPointerException if the module returns a null presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideCoverPresenter(context));
    }
}
