/*
 * Supplies the NItemController from ItemFragmentModule.provideItemController; the static method
 * takes the module as an argument, while get reads the module field, which must be set first, and
 * a null result throws.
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
public final class ItemFragmentModule_ProvideItemControllerFactory implements Factory<NItemController> {
  public ItemFragmentModule module;

  public static NItemController provideItemController(ItemFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemController());
  }

  @Override
  public NItemController get() {
    return provideItemController(module);
  }
}
