/*
 * Supplies the LearnLevelButtons from LearningModule.provideLearnLevelButtons, statically for a
 * given module or through get using the module field, which must be assigned first. A null from
 * the module throws before the fragment receives it.
 */
package lib.wordbit.learning;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lib.wordbit.LearnLevelButtons;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LearningModule_ProvideLearnLevelButtons$LibWordBit_productReleaseFactory implements Factory<LearnLevelButtons> {
  public LearningModule module;

  public static LearnLevelButtons provideLearnLevelButtons(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLearnLevelButtons());
  }

  @Override
  public LearnLevelButtons get() {
    return provideLearnLevelButtons(module);
  }
}
