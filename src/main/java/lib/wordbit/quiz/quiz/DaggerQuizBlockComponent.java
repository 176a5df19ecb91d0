/*
 * Builds the injector for a QuizBlock from one QuizBlockModule, which the Builder rejects when it
 * is null and build rejects when it was never supplied. QuizBlockComponentImpl's inject fills
 * seven QuizBlock fields by calling the module through its factories' static helpers. Six of them
 * need nothing but the module, while PatternSub first needs a Context, which providePatternSub
 * also takes from the same module.
 */
package lib.wordbit.quiz.quiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerQuizBlockComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public QuizBlockModule quizBlockModule;

    public Builder() {
    }

    /**
     * Rejects null at once; a second call replaces the earlier module.
     */
    public Builder quizBlockModule(QuizBlockModule quizBlockModule) {
      this.quizBlockModule = Preconditions.checkNotNull(quizBlockModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if quizBlockModule was never called,
     * so no component exists without its module.
     */
    public QuizBlockComponent build() {
      Preconditions.checkBuilderRequirement(quizBlockModule, QuizBlockModule.class);
      return new QuizBlockComponentImpl(quizBlockModule);
    }
  }

  public static final class QuizBlockComponentImpl implements QuizBlockComponent {
    public final QuizBlockComponentImpl component = this;

    public final QuizBlockModule quizBlockModule;

    public QuizBlockComponentImpl(QuizBlockModule quizBlockModuleParam) {

      this.quizBlockModule = quizBlockModuleParam;
    }


    @Override
    public void inject(QuizBlock quizBlock) {
      injectQuizBlock(quizBlock);
    }

    /**
     * Sets the fields in the order container, navigator, word, word spell, sentence, pattern,
     * exam, asking the module anew each time with no caching; a null from any provide method
     * throws and leaves the later fields untouched.
     */
    public final QuizBlock injectQuizBlock(QuizBlock instance) {
      QuizBlock_MembersInjector.injectContainer(instance, QuizBlockModule_ProvideContainerFactory.provideContainer(quizBlockModule));
      QuizBlock_MembersInjector.injectNavigator(instance, QuizBlockModule_ProvideNavigatorFactory.provideNavigator(quizBlockModule));
      QuizBlock_MembersInjector.injectWordSub(instance, QuizBlockModule_ProvideWordSubFactory.provideWordSub(quizBlockModule));
      QuizBlock_MembersInjector.injectWordSpellSub(instance, QuizBlockModule_ProvideWordSpellSubFactory.provideWordSpellSub(quizBlockModule));
      QuizBlock_MembersInjector.injectSentenceSub(instance, QuizBlockModule_ProvideSentenceSubFactory.provideSentenceSub(quizBlockModule));
      QuizBlock_MembersInjector.injectPatternSub(instance, providePatternSub());
      QuizBlock_MembersInjector.injectExamSub(instance, QuizBlockModule_ProvideExamSubFactory.provideExamSub(quizBlockModule));
      return instance;
    }

    /**
     * Fetches the Context from the module before building PatternSub, so the module's
     * provideContext runs once for each call here, and a null Context fails with
     * NullPointerException before providePatternSub is reached.
     */
    public PatternSub providePatternSub() {
      return QuizBlockModule_ProvidePatternSubFactory.providePatternSub(quizBlockModule, QuizBlockModule_ProvideContextFactory.provideContext(quizBlockModule));
    }
  }
}
