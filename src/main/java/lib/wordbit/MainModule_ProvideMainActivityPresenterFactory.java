/*
 * Exposes MainModule.provideMainActivityPresenter() as a Factory; DaggerMainComponent uses the
 * static proxy directly when injecting MainActivity, and that proxy throws on a null presenter.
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
public final class MainModule_ProvideMainActivityPresenterFactory implements Factory<MainActivityPresenter> {
  /**
   * Must be set before get() is used.
   */
  public MainModule module;

  @Override
  public MainActivityPresenter get() {
    return proxyProvideMainActivityPresenter(module);
  }

  public static MainActivityPresenter proxyProvideMainActivityPresenter(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainActivityPresenter());
  }
}
