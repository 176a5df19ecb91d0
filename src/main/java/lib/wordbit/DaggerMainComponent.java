/*
 * Builds the object graph for MainActivity from a MainModule: the Builder collects the module,
 * build() checks it is set and creates MainComponentImpl, and inject() fills the activity's
 * presenter, action bar, learn fragment and quiz fragment by calling the factories' static provide
 * methods on that module and handing each result to MainActivity_MembersInjector.
 */
package lib.wordbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerMainComponent {


  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public MainModule module;

    public Builder() {
    }

    public MainComponent build() {
      // Fails fast when setModule was skipped, before any injection is attempted.
      Preconditions.checkBuilderRequirement(module, MainModule.class);
      return new MainComponentImpl(module);
    }

    public Builder setModule(MainModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  public static final class MainComponentImpl implements MainComponent {
    public final MainComponentImpl component = this;

    public final MainModule module;

    public MainComponentImpl(MainModule module) {
      this.module = module;
    }


    /**
     * No value is cached here, so each inject call asks the module again for all four members.
     */
    public final MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, MainModule_ProvideMainActivityPresenterFactory.proxyProvideMainActivityPresenter(module));
      MainActivity_MembersInjector.injectActionBar(instance, MainModule_ProvideActionBarFactory.proxyProvideActionBar(module));
      MainActivity_MembersInjector.injectLearnFragment(instance, MainModule_ProvideLearnFragmentFactory.proxyProvideLearnFragment(module));
      MainActivity_MembersInjector.injectQuizFragment(instance, MainModule_ProvideQuizFragmentFactory.proxyProvideQuizFragment(module));
      return instance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }
  }
}
