/*
 * Supplies a QuizBlock: get forwards the module field to the static provideQuizBlock, which calls
 * the module's provideQuizBlock and throws NullPointerException when that call returns null.
 */
package lib.wordbit.quiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lib.wordbit.quiz.quiz.QuizBlock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizModule_ProvideQuizBlockFactory implements Factory<QuizBlock> {
  public QuizModule module;

  @Override
  public QuizBlock get() {
    return provideQuizBlock(module);
  }

  public static QuizBlock provideQuizBlock(QuizModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuizBlock());
  }
}
