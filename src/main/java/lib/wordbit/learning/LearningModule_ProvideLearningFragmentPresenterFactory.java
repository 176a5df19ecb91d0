/*
 * Supplies the LearningFragmentPresenter from LearningModule.provideLearningFragmentPresenter; it
 * is the first value the component injects, so a null here throws before any fragment field is
 * set. get reads the module field, which must be set first.
 */
package lib.wordbit.learning;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LearningModule_ProvideLearningFragmentPresenterFactory implements Factory<LearningFragmentPresenter> {
  public LearningModule module;

  public static LearningFragmentPresenter provideLearningFragmentPresenter(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLearningFragmentPresenter());
  }

  @Override
  public LearningFragmentPresenter get() {
    return provideLearningFragmentPresenter(module);
  }
}
