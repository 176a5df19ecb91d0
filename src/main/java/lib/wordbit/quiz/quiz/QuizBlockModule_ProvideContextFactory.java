/*
 * Supplies a Context from a QuizBlockModule: get forwards the module field to the static
 * provideContext, which DaggerQuizBlockComponent uses to feed PatternSub and which throws
 * NullPointerException on a null result.
 */
package lib.wordbit.quiz.quiz;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizBlockModule_ProvideContextFactory implements Factory<Context> {
  public QuizBlockModule module;

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(QuizBlockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
