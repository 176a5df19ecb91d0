/*
 * Exposes MainModule.provideLearningFragment() as a Factory<LearningFragment>; get() passes the
 * public module field to the static proxy, which throws if the module returns null.
 */
package lib.wordbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lib.wordbit.learning.LearningFragment;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainModule_ProvideLearningFragmentFactory implements Factory<LearningFragment> {
  /**
   * Left null until a caller assigns it; get() fails before then.
   */
  public MainModule module;

  @Override
  public LearningFragment get() {
    return proxyProvideLearningFragment(module);
  }

  public static LearningFragment proxyProvideLearningFragment(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLearningFragment());
  }
}
