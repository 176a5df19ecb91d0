/*
 * Supplies a PatternSub built from a QuizBlockModule and a Context: get reads the Context from
 * contextProvider first, then passes both to the static providePatternSub, which throws
 * NullPointerException when the module's providePatternSub returns null.
 */
package lib.wordbit.quiz.quiz;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizBlockModule_ProvidePatternSubFactory implements Factory<PatternSub> {
  public QuizBlockModule module;

  public Provider<Context> contextProvider;

  @Override
  public PatternSub get() {
    return providePatternSub(module, contextProvider.get());
  }

  public static PatternSub providePatternSub(QuizBlockModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePatternSub(context));
  }
}
