/*
 * Exposes MainModule.provideCoverLearningFragment() as a Factory; get() delegates to the static
 * proxy, which throws when the module returns null.
 */
package lib.wordbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lib.wordbit.learning.cover.CoverLearningFragment;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainModule_ProvideCoverLearningFragmentFactory implements Factory<CoverLearningFragment> {
  /**
   * No constructor sets this field, so it must be assigned before get(), which dereferences it.
   */
  public MainModule module;

  @Override
  public CoverLearningFragment get() {
    return proxyProvideCoverLearningFragment(module);
  }

  public static CoverLearningFragment proxyProvideCoverLearningFragment(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoverLearningFragment());
  }
}
