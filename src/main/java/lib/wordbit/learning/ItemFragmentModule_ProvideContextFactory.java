/*
 * Supplies the Context returned by ItemFragmentModule.provideContext, either statically for a
 * given module or through get using the module field, which must be assigned first; a null result
 * throws instead of being returned.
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
public final class ItemFragmentModule_ProvideContextFactory implements Factory<Context> {
  public ItemFragmentModule module;

  public static Context provideContext(ItemFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
