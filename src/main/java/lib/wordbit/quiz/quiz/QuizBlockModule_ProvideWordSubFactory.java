/*
 * Supplies a WordSub: get forwards the module field to the static provideWordSub, which calls the
 * module and throws NullPointerException when it returns null.
 */
package lib.wordbit.quiz.quiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizBlockModule_ProvideWordSubFactory implements Factory<WordSub> {
  public QuizBlockModule module;

  @Override
  public WordSub get() {
    return provideWordSub(module);
  }

  public static WordSub provideWordSub(QuizBlockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWordSub());
  }
}
