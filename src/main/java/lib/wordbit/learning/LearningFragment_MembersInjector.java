/*
 * Writes dependencies straight into LearningFragment's fields, one static setter per field, so
 * those fields must be accessible from this package. Each setter only assigns: it does no null
 * check and overwrites any earlier value, so in DaggerLearningComponent the factories' non-null
 * checks are what keep nulls out.
 */
package lib.wordbit.learning;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import lib.wordbit.LearnLevelButtons;

@DaggerGenerated
@QualifierMetadata
public final class LearningFragment_MembersInjector {
  /**
   * Called first by DaggerLearningComponent; the remaining setters run there in the order they
   * appear here, so a failure partway leaves the later fields unset.
   */
  public static void setPresenter(LearningFragment instance,
      LearningFragmentPresenter presenter) {
    instance.mPresenter = presenter;
  }

  public static void setContainer(LearningFragment instance, Container container) {
    instance.mContainer = container;
  }

  public static void setLearnLevelButtons(LearningFragment instance,
      LearnLevelButtons learnLevelButtons) {
    instance.mLearnLevelButtons = learnLevelButtons;
  }

  public static void setWordSub(LearningFragment instance, WordSub wordSub) {
    instance.mWordSub = wordSub;
  }

  public static void setWordSub2(LearningFragment instance, WordSub2 wordSub2) {
    instance.mWordSub2 = wordSub2;
  }

  public static void setHanjaSub(LearningFragment instance, HanjaSub hanjaSub) {
    instance.mHanjaSub = hanjaSub;
  }

  public static void setWordImageSub(LearningFragment instance, WordImageSub wordImageSub) {
    instance.mWordImageSub = wordImageSub;
  }

  public static void setSentenceSub(LearningFragment instance, SentenceSub sentenceSub) {
    instance.mSentenceSub = sentenceSub;
  }

  public static void setExamSub(LearningFragment instance, ExamSub examSub) {
    instance.mExamSub = examSub;
  }

  public static void setPatternSub(LearningFragment instance, PatternSub patternSub) {
    instance.mPatternSub = patternSub;
  }

  /**
   * Stores into mItemController. Renaming that field means changing this line too.
   */
  public static void setItemController(LearningFragment instance, ItemController itemController) {
    instance.mItemController = itemController;
  }
}
