/*
 * Supplies a PatternSub from LearningModule.providePatternSub, statically for a passed module or
 * through get using the module field; each call asks the module again, and a null result throws.
 */
package lib.wordbit.learning;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LearningModule_ProvidePatternSubFactory implements Factory<PatternSub> {
  public LearningModule module;

  public static PatternSub providePatternSub(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePatternSub());
  }

  @Override
  public PatternSub get() {
    return providePatternSub(module);
  }
}
