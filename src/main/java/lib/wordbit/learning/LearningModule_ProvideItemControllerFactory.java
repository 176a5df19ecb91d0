/*
 * Supplies the ItemController that the component stores into the fragment last, taken from
 * LearningModule.provideItemController; get uses the module field, and a null result throws rather
 * than being injected.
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
public final class LearningModule_ProvideItemControllerFactory implements Factory<ItemController> {
  public LearningModule module;

  public static ItemController provideItemController(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemController());
  }

  @Override
  public ItemController get() {
    return provideItemController(module);
  }
}
