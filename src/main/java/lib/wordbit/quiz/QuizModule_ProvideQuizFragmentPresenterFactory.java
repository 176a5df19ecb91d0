/*
 * Supplies the fragment's presenter: get forwards the module field to the static
 * provideQuizFragmentPresenter, which DaggerQuizComponent calls first during injection and which
 * throws NullPointerException when the module returns null.
 */
package lib.wordbit.quiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizModule_ProvideQuizFragmentPresenterFactory implements Factory<QuizFragmentPresenter> {
  public QuizModule module;

  @Override
  public QuizFragmentPresenter get() {
    return provideQuizFragmentPresenter(module);
  }

  public static QuizFragmentPresenter provideQuizFragmentPresenter(QuizModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuizFragmentPresenter());
  }
}
