/*
 * Builds the injector for the quiz screen. A Builder takes one QuizModule, rejects null in
 * quizModule and rejects a missing module in build, then hands the module to QuizComponentImpl.
 * That component's inject fills a QuizFragment by calling the module through the static provide
 * helpers of the module's factories, so every value the fragment receives comes from the module
 * given to the builder.
 */
package lib.wordbit.quiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerQuizComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public QuizModule quizModule;

    public Builder() {
    }

    /**
     * Checks for null at once, so a null module fails here with NullPointerException rather than
     * later in build; calling this again replaces the earlier module.
     */
    public Builder quizModule(QuizModule quizModule) {
      this.quizModule = Preconditions.checkNotNull(quizModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if quizModule was never called, so
     * no component exists without its module.
     */
    public QuizComponent build() {
      Preconditions.checkBuilderRequirement(quizModule, QuizModule.class);
      return new QuizComponentImpl(quizModule);
    }
  }

  public static final class QuizComponentImpl implements QuizComponent {
    public final QuizComponentImpl component = this;

    public final QuizModule quizModule;

    public QuizComponentImpl(QuizModule quizModuleParam) {

      this.quizModule = quizModuleParam;
    }


    @Override
    public void inject(QuizFragment quizFragment) {
      injectQuizFragment(quizFragment);
    }

    /**
     * Asks the module afresh on every injection and caches nothing in this component, so injecting
     * two fragments calls each of the four provide methods twice; a null from any of them throws
     * before the later fields are set.
     */
    public final QuizFragment injectQuizFragment(QuizFragment instance) {
      QuizFragment_MembersInjector.injectPresenter(instance, QuizModule_ProvideQuizFragmentPresenterFactory.provideQuizFragmentPresenter(quizModule));
      QuizFragment_MembersInjector.injectQuizBlock(instance, QuizModule_ProvideQuizBlockFactory.provideQuizBlock(quizModule));
      QuizFragment_MembersInjector.injectResultBlock3(instance, QuizModule_ProvideQuizResultBlock3Factory.provideQuizResultBlock3(quizModule));
      QuizFragment_MembersInjector.injectItemController(instance, QuizModule_ProvideItemControllerFactory.provideItemController(quizModule));
      return instance;
    }
  }
}
