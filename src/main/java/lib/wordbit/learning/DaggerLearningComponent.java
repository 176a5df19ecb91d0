/*
 * Builds a LearningComponent from a LearningModule and uses it to fill a LearningFragment's
 * fields. Builder collects the module, build wraps it in LearningComponentImpl, and inject then
 * reaches the module's provider methods through the generated factories' static methods, handing
 * each result to LearningFragment_MembersInjector. Nothing is cached here, so every inject call
 * asks the module again for every value.
 */
package lib.wordbit.learning;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerLearningComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class LearningComponentImpl implements LearningComponent {
    public final LearningModule learningModule;

    public final LearningComponentImpl component = this;

    public LearningComponentImpl(LearningModule learningModuleParam) {
      this.learningModule = learningModuleParam;
    }

    @Override
    public void inject(LearningFragment learningfragment) {
      injectLearningFragment(learningfragment);
    }

    /**
     * Assigns eleven fields in a fixed order, presenter first and item controller last. Each value
     * is fetched just before its assignment, and a null from the module throws at that point,
     * leaving the fields assigned before it already set.
     */
    public final LearningFragment injectLearningFragment(LearningFragment instance) {
      LearningFragment_MembersInjector.setPresenter(instance, LearningModule_ProvideLearningFragmentPresenterFactory.provideLearningFragmentPresenter(learningModule));
      LearningFragment_MembersInjector.setContainer(instance, LearningModule_ProvideContainerFactory.provideContainer(learningModule));
      LearningFragment_MembersInjector.setLearnLevelButtons(instance, LearningModule_ProvideLearnLevelButtons$LibWordBit_productReleaseFactory.provideLearnLevelButtons(learningModule));
      LearningFragment_MembersInjector.setWordSub(instance, LearningModule_ProvideWordSubFactory.provideWordSub(learningModule));
      LearningFragment_MembersInjector.setWordSub2(instance, getWordSub2());
      LearningFragment_MembersInjector.setHanjaSub(instance, getHanjaSub());
      LearningFragment_MembersInjector.setWordImageSub(instance, LearningModule_ProvideWordImageSub$LibWordBit_productReleaseFactory.provideWordImageSub(learningModule));
      LearningFragment_MembersInjector.setSentenceSub(instance, LearningModule_ProvideSentenceSubFactory.provideSentenceSub(learningModule));
      LearningFragment_MembersInjector.setExamSub(instance, LearningModule_ProvideExamSubFactory.provideExamSub(learningModule));
      LearningFragment_MembersInjector.setPatternSub(instance, LearningModule_ProvidePatternSubFactory.providePatternSub(learningModule));
      LearningFragment_MembersInjector.setItemController(instance, LearningModule_ProvideItemControllerFactory.provideItemController(learningModule));
      return instance;
    }

    /**
     * Fetches the app Context from the module on each call and passes it to the module's WordSub2
     * provider; getHanjaSub does the same separately, so one injection asks the module for the
     * context twice.
     */
    public WordSub2 getWordSub2() {
      return LearningModule_ProvideWordSub2Factory.provideWordSub2(learningModule, LearningModule_ProvideContextFactory.provideContext(learningModule));
    }

    public HanjaSub getHanjaSub() {
      return LearningModule_ProvideHanjaSubFactory.provideHanjaSub(learningModule, LearningModule_ProvideContextFactory.provideContext(learningModule));
    }
  }

  public static final class Builder {
    public LearningModule learningModule;

    public Builder() {
    }

    public Builder setLearningModule(LearningModule learningModule) {
      // Rejects null at once, so a null module fails here rather than later at build.
      this.learningModule = Preconditions.checkNotNull(learningModule);
      return this;
    }

    public LearningComponent build() {
      // Fails with Dagger's builder-requirement error if setLearningModule was never called.
      Preconditions.checkBuilderRequirement(learningModule, LearningModule.class);
      return new LearningComponentImpl(learningModule);
    }
  }
}
