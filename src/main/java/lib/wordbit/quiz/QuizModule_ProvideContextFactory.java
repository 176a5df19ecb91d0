/*
 * Supplies an Android Context from a QuizModule: get passes the module field to the static
 * provideContext, which calls the module and throws NullPointerException if the module returns
 * null.
 */
package lib.wordbit.quiz;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizModule_ProvideContextFactory implements Factory<Context> {
  public QuizModule module;

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(QuizModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
