/*
 * Supplies a SentenceSub from LearningModule.provideSentenceSub, statically for a passed module or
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
public final class LearningModule_ProvideSentenceSubFactory implements Factory<SentenceSub> {
  public LearningModule module;

  public static SentenceSub provideSentenceSub(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSentenceSub());
  }

  @Override
  public SentenceSub get() {
    return provideSentenceSub(module);
  }
}
