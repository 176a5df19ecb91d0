/*
 * Supplies a ResultBlock3: get forwards the module field to the static provideQuizResultBlock3,
 * which calls the module's provideQuizResultBlock3 and throws NullPointerException when it returns
 * null.
 */
package lib.wordbit.quiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lib.wordbit.quiz.result3.ResultBlock3;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizModule_ProvideQuizResultBlock3Factory implements Factory<ResultBlock3> {
  public QuizModule module;

  @Override
  public ResultBlock3 get() {
    return provideQuizResultBlock3(module);
  }

  public static ResultBlock3 provideQuizResultBlock3(QuizModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuizResultBlock3());
  }
}
