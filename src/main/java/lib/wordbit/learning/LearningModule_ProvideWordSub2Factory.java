/*
 * Builds a WordSub2 by passing a Context to LearningModule.provideWordSub2. get asks
 * contextProvider for a Context on every call, while the component calls the static method
 * directly with the module's app Context; a null result throws on both paths.
 */
package lib.wordbit.learning;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LearningModule_ProvideWordSub2Factory implements Factory<WordSub2> {
  public LearningModule module;

  public Provider<Context> contextProvider;

  @Override
  public WordSub2 get() {
    return provideWordSub2(module, contextProvider.get());
  }

  public static WordSub2 provideWordSub2(LearningModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideWordSub2(context));
  }
}
