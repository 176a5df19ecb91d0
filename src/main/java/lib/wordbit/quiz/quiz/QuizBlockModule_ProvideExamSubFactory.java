/*
 * Supplies an ExamSub: get forwards the module field to the static provideExamSub, which calls the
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
public final class QuizBlockModule_ProvideExamSubFactory implements Factory<ExamSub> {
  public QuizBlockModule module;

  @Override
  public ExamSub get() {
    return provideExamSub(module);
  }

  public static ExamSub provideExamSub(QuizBlockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExamSub());
  }
}
