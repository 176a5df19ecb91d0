/*
 * Exposes MainModule.provideContext() as a Factory<Context>; get() and the static
 * proxyProvideContext both end in a null check that throws rather than hand back a null Context.
 */
package lib.wordbit;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainModule_ProvideContextFactory implements Factory<Context> {
  public MainModule module;

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
