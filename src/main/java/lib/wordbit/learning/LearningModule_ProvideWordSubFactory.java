/*
 * Supplies a WordSub from LearningModule.provideWordSub with no other inputs, statically or via
 * get from the module field; a null result throws rather than reaching the fragment.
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
public final class LearningModule_ProvideWordSubFactory implements Factory<WordSub> {
  public LearningModule module;

  public static WordSub provideWordSub(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWordSub());
  }

  @Override
  public WordSub get() {
    return provideWordSub(module);
  }
}
