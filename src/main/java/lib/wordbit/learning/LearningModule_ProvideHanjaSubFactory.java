/*
 * Builds a HanjaSub by passing a Context to LearningModule.provideHanjaSub. get asks
 * contextProvider for a Context on each call, while the component calls the static method with a
 * Context it fetches itself; both fields must be set before get is used.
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
public final class LearningModule_ProvideHanjaSubFactory implements Factory<HanjaSub> {
  public LearningModule module;

  public Provider<Context> contextProvider;

  @Override
  public HanjaSub get() {
    return provideHanjaSub(module, contextProvider.get());
  }

  public static HanjaSub provideHanjaSub(LearningModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHanjaSub(context));
  }
}
