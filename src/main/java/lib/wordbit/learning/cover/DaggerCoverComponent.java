/*
 * Builds the CoverComponent that wires CoverLearningFragment. The Builder collects the single
 * CoverModule, and the resulting CoverComponentImpl injects a fragment by calling the module's
 * provide methods through static factory helpers. The LearningFragment members are set first
 * through LearningFragment_MembersInjector, then the cover presenter and container. Nothing is
 * cached here, so every accessor and every inject call asks the module again, and each provider
 * that needs a Context gets it from provideContext on the same module.
 */
package lib.wordbit.learning.cover;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import lib.wordbit.learning.HanjaSub;
import lib.wordbit.learning.LearningFragment_MembersInjector;
import lib.wordbit.learning.LearningModule_ProvideContainerFactory;
import lib.wordbit.learning.LearningModule_ProvideContextFactory;
import lib.wordbit.learning.LearningModule_ProvideExamSubFactory;
import lib.wordbit.learning.LearningModule_ProvideHanjaSubFactory;
import lib.wordbit.learning.LearningModule_ProvideItemControllerFactory;
import lib.wordbit.learning.LearningModule_ProvideLearnLevelButtons$LibWordBit_productReleaseFactory;
import lib.wordbit.learning.LearningModule_ProvideLearningFragmentPresenterFactory;
import lib.wordbit.learning.LearningModule_ProvidePatternSubFactory;
import lib.wordbit.learning.LearningModule_ProvideSentenceSubFactory;
import lib.wordbit.learning.LearningModule_ProvideWordImageSub$LibWordBit_productReleaseFactory;
import lib.wordbit.learning.LearningModule_ProvideWordSub2Factory;
import lib.wordbit.learning.LearningModule_ProvideWordSubFactory;
import lib.wordbit.learning.WordSub2;

@DaggerGenerated
public final class DaggerCoverComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Null until coverModule(...) is called; build rejects that state.
         */
        public CoverModule coverModule;

        public Builder() {
        }


        public Builder coverModule(CoverModule coverModule) {
            // A null argument fails here with NullPointerException, before build is reached.
            this.coverModule = Preconditions.checkNotNull(coverModule);
            return this;
        }

        public CoverComponent build() {
            // Throws IllegalStateException if coverModule was never called.
            Preconditions.checkBuilderRequirement(coverModule, CoverModule.class);
            // Each build returns a new component bound to the same module object.
            return new CoverComponentImpl(coverModule);
        }
    }

    public static final class CoverComponentImpl implements CoverComponent {
        /**
         * Also handed to the LearningModule helpers below, which receive it as their module
         * argument.
         */
        public final CoverModule coverModule;

        public final CoverComponentImpl coverComponent = this;

        public CoverComponentImpl(CoverModule coverModuleParam) {

            this.coverModule = coverModuleParam;

        }

        /**
         * Gets a Context from the module first, then asks the module for the container with it.
         */
        public CoverContainer coverContainer() {
            return CoverModule_ProvideCoverContainerFactory.provideCoverContainer(coverModule,
                    LearningModule_ProvideContextFactory.provideContext(coverModule));
        }

        public CoverLearningFragmentPresenter coverLearningFragmentPresenter() {
            return CoverModule_ProvideCoverLearningFragmentPresenterFactory.provideCoverLearningFragmentPresenter(coverModule,
                    LearningModule_ProvideContextFactory.provideContext(coverModule));
        }

        public HanjaSub hanjaSub() {
            return LearningModule_ProvideHanjaSubFactory.provideHanjaSub(coverModule,
                    LearningModule_ProvideContextFactory.provideContext(coverModule));
        }

        public WordSub2 wordSub2() {
            return LearningModule_ProvideWordSub2Factory.provideWordSub2(coverModule,
                    LearningModule_ProvideContextFactory.provideContext(coverModule));
        }

        /**
         * Returns the same fragment it receives, after setting its fields. The cover presenter and
         * container helpers throw NullPointerException if the module returns null.
         */
        public final CoverLearningFragment injectCoverLearningFragment(
                CoverLearningFragment instance) {
            LearningFragment_MembersInjector.setPresenter(instance,
                    LearningModule_ProvideLearningFragmentPresenterFactory.provideLearningFragmentPresenter(coverModule));
            LearningFragment_MembersInjector.setContainer(instance,
                    LearningModule_ProvideContainerFactory.provideContainer(coverModule));
            LearningFragment_MembersInjector.setLearnLevelButtons(instance,
                    LearningModule_ProvideLearnLevelButtons$LibWordBit_productReleaseFactory.provideLearnLevelButtons(
                            coverModule));
            LearningFragment_MembersInjector.setWordSub(instance,
                    LearningModule_ProvideWordSubFactory.provideWordSub(coverModule));
            // wordSub2 and hanjaSub go through the accessors above, which add the module's
            // Context; the other subs are built from the module alone.
            LearningFragment_MembersInjector.setWordSub2(instance, wordSub2());
            LearningFragment_MembersInjector.setHanjaSub(instance, hanjaSub());
            LearningFragment_MembersInjector.setWordImageSub(instance,
                    LearningModule_ProvideWordImageSub$LibWordBit_productReleaseFactory.provideWordImageSub(
                            coverModule));
            LearningFragment_MembersInjector.setSentenceSub(instance,
                    LearningModule_ProvideSentenceSubFactory.provideSentenceSub(coverModule));
            LearningFragment_MembersInjector.setExamSub(instance,
                    LearningModule_ProvideExamSubFactory.provideExamSub(coverModule));
            LearningFragment_MembersInjector.setPatternSub(instance,
                    LearningModule_ProvidePatternSubFactory.providePatternSub(coverModule));
            LearningFragment_MembersInjector.setItemController(instance,
                    LearningModule_ProvideItemControllerFactory.provideItemController(
                            coverModule));
            // Each call goes back to the module through the accessors above rather than reusing an
            // earlier result.
            CoverLearningFragment_MembersInjector.injectCoverPresenter(instance, coverLearningFragmentPresenter());
            CoverLearningFragment_MembersInjector.injectCoverContainer(instance, coverContainer());
            return instance;
        }

        @Override
        public void inject(CoverLearningFragment fragment) {
            // Only delegates; the returned fragment is dropped because it is the same object that
            // was passed in.
            injectCoverLearningFragment(fragment);
        }
    }
}
