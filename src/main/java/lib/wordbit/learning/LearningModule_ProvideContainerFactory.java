/*
 * Supplies the fragment's Container from LearningModule.provideContainer, statically for a passed
 * module or via get from the module field; a null from the module throws rather than reaching the
 * fragment.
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
public final class LearningModule_ProvideContainerFactory implements Factory<Container> {
  public LearningModule module;

  public static Container provideContainer(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContainer());
  }

  @Override
  public Container get() {
    return provideContainer(module);
  }
}
