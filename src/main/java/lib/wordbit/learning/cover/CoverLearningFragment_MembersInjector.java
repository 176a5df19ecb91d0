/*
 * Assigns the cover presenter and the cover container straight into CoverLearningFragment's
 * fields, so those fields cannot be private; DaggerCoverComponent calls both methods after setting
 * the LearningFragment members.
 */
package lib.wordbit.learning.cover;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CoverLearningFragment_MembersInjector {
    public static void injectCoverContainer(CoverLearningFragment instance, CoverContainer mCoverContainer) {
        instance.mCoverContainer = mCoverContainer;
    }

    public static void injectCoverPresenter(CoverLearningFragment instance, CoverLearningFragmentPresenter mCoverPresenter) {
        instance.mCoverPresenter = mCoverPresenter;
    }
}
