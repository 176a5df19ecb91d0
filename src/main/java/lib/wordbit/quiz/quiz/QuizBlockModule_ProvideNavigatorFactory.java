/*
 * Supplies a QuizNavigator: get forwards the module field to the static provideNavigator, which
 * calls the module's provideNavigator and throws NullPointerException when it returns null.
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
public final class QuizBlockModule_ProvideNavigatorFactory implements Factory<QuizNavigator> {
  public QuizBlockModule module;

  @Override
  public QuizNavigator get() {
    return provideNavigator(module);
  }

  public static QuizNavigator provideNavigator(QuizBlockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
