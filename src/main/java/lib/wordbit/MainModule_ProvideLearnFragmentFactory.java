/*
 * Exposes MainModule.provideLearnFragment() as a Factory; the static proxy throws on a null
 * result, and DaggerMainComponent calls it directly rather than through get().
 */
package lib.wordbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lib.wordbit.learning.LearnFragment;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainModule_ProvideLearnFragmentFactory implements Factory<LearnFragment> {
  /**
   * Must be assigned before get() is called.
   */
  public MainModule module;

  @Override
  public LearnFragment get() {
    return proxyProvideLearnFragment(module);
  }

  public static LearnFragment proxyProvideLearnFragment(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLearnFragment());
  }
}
