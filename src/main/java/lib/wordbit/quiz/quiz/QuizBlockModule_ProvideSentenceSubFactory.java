/*
 * Supplies a SentenceSub: get forwards the module field to the static provideSentenceSub, which
 * calls the module and throws NullPointerException when it returns null.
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
public final class QuizBlockModule_ProvideSentenceSubFactory implements Factory<SentenceSub> {
  public QuizBlockModule module;

  @Override
  public SentenceSub get() {
    return provideSentenceSub(module);
  }

  public static SentenceSub provideSentenceSub(QuizBlockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSentenceSub());
  }
}
