/*
 * Wires an ItemFragment with its NItemController: the Builder takes an ItemFragmentModule, build()
 * wraps it in ItemFragmentComponentImpl, and inject() asks
 * ItemFragmentModule_ProvideItemControllerFactory for a controller from that module and stores it
 * through ItemFragment_MembersInjector. Nothing is cached, so each inject call goes back to the
 * module for a controller.
 */
package lib.wordbit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import lib.wordbit.learning.ItemFragmentModule;
import lib.wordbit.learning.ItemFragmentModule_ProvideItemControllerFactory;

@DaggerGenerated
public final class DaggerItemFragmentComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ItemFragmentModule module;

    public Builder() {
    }

    public ItemFragmentComponent build() {
      // Building without calling itemFragmentModule first fails here rather than at injection time.
      Preconditions.checkBuilderRequirement(module, ItemFragmentModule.class);
      return new ItemFragmentComponentImpl(module);
    }

    public Builder itemFragmentModule(ItemFragmentModule module) {
      // checkNotNull rejects a null module at once instead of letting it reach the provider
      // factory.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  public static final class ItemFragmentComponentImpl implements ItemFragmentComponent {
    public final ItemFragmentComponentImpl component = this;

    public final ItemFragmentModule module;

    public ItemFragmentComponentImpl(ItemFragmentModule module) {
      this.module = module;
    }

    public final ItemFragment injectItemFragment(ItemFragment instance) {
      ItemFragment_MembersInjector.injectItemController(instance, ItemFragmentModule_ProvideItemControllerFactory.provideItemController(module));
      return instance;
    }

    @Override
    public void inject(ItemFragment itemFragment) {
      injectItemFragment(itemFragment);
    }
  }
}
