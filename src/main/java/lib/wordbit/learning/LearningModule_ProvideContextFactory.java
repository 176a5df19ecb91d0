/*
 * Supplies the Context from LearningModule.provideAppContext under the name provideContext; the
 * component calls it once for each WordSub2 and HanjaSub it builds, and a null result throws
 * instead of being returned.
 */
package lib.wordbit.learning;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LearningModule_ProvideContextFactory implements Factory<Context> {
  public LearningModule module;

  public static Context provideContext(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
