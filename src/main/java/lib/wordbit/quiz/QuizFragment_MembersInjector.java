package lib.wordbit.quiz;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import lib.wordbit.quiz.quiz.QuizBlock;
import lib.wordbit.quiz.result3.ResultBlock3;

@QualifierMetadata
@DaggerGenerated
public final class QuizFragment_MembersInjector implements MembersInjector<QuizFragment> {
  /**
   * Each method only writes one fragment field, with no check on the value here. Injecting again
   * replaces the earlier object. These fields must stay visible to this package.
   */
  public static void injectPresenter(QuizFragment instance, QuizFragmentPresenter presenter) {
    instance.mPresenter = presenter;
  }

  public static void injectQuizBlock(QuizFragment instance, QuizBlock quizBlock) {
    instance.mQuizBlock = quizBlock;
  }

  public static void injectResultBlock3(QuizFragment instance, ResultBlock3 resultBlock3) {
    instance.mResultBlock3 = resultBlock3;
  }

  public static void injectItemController(QuizFragment instance, ItemController itemController) {
    instance.mItemContoller = itemController;
  }
}
