/*
 * Exposes MainModule.provideActionBar() as a Factory: get() forwards to proxyProvideActionBar,
 * which throws instead of returning null. DaggerMainComponent calls that static method directly.
 */
package lib.wordbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainModule_ProvideActionBarFactory implements Factory<ActionBar> {
  /**
   * Must be set before get() is called.
   */
  public MainModule module;

  @Override
  public ActionBar get() {
    return proxyProvideActionBar(module);
  }

  public static ActionBar proxyProvideActionBar(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionBar());
  }
}
