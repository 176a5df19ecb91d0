/*
 * Exposes MainModule.provideQuizFragment() as a Factory; get() and the static proxy that
 * DaggerMainComponent calls both reject a null fragment by throwing.
 */
package lib.wordbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lib.wordbit.quiz.QuizFragment;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainModule_ProvideQuizFragmentFactory implements Factory<QuizFragment> {
  /**
   * No constructor assigns it, so set it before calling get().
   */
  public MainModule module;

  @Override
  public QuizFragment get() {
    return proxyProvideQuizFragment(module);
  }

  public static QuizFragment proxyProvideQuizFragment(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuizFragment());
  }
}
