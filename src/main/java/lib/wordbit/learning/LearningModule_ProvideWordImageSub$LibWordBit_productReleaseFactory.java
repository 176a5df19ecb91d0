/*
 * Supplies the WordImageSub from LearningModule.provideWordImageSub, statically for a given module
 * or via get from the module field, which must be assigned first; a null from the module throws
 * instead of being returned.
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
public final class LearningModule_ProvideWordImageSub$LibWordBit_productReleaseFactory implements Factory<WordImageSub> {
  public LearningModule module;

  public static WordImageSub provideWordImageSub(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWordImageSub());
  }

  @Override
  public WordImageSub get() {
    return provideWordImageSub(module);
  }
}
