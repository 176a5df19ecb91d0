/*
 * Sets the four dependency fields of a QuizFragment. Each static injectX helper writes one field
 * directly, so those fields must be reachable from this package. injectMembers pulls one value
 * from each stored Provider and hands it to the matching helper, while DaggerQuizComponent skips
 * the providers and calls the static helpers itself.
 */
package lib.wordbit.quiz;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import lib.wordbit.quiz.quiz.QuizBlock;
import lib.wordbit.quiz.result3.ResultBlock3;

@QualifierMetadata
@DaggerGenerated
public final class QuizFragment_MembersInjector implements MembersInjector<QuizFragment> {
  private final Provider<QuizFragmentPresenter> mPresenterProvider;

  private final Provider<QuizBlock> mQuizBlockProvider;

  private final Provider<ResultBlock3> mResultBlock3Provider;

  private final Provider<ItemController> mItemControllerProvider;

  public QuizFragment_MembersInjector(Provider<QuizFragmentPresenter> mPresenterProvider, Provider<QuizBlock> mQuizBlockProvider, Provider<ResultBlock3> mResultBlock3Provider, Provider<ItemController> mItemControllerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mQuizBlockProvider = mQuizBlockProvider;
    this.mResultBlock3Provider = mResultBlock3Provider;
    this.mItemControllerProvider = mItemControllerProvider;
  }

  /**
   * Only wraps the four providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<QuizFragment> create(Provider<QuizFragmentPresenter> mPresenterProvider, Provider<QuizBlock> mQuizBlockProvider, Provider<ResultBlock3> mResultBlock3Provider, Provider<ItemController> mItemControllerProvider) {
    return new QuizFragment_MembersInjector(mPresenterProvider, mQuizBlockProvider, mResultBlock3Provider, mItemControllerProvider);
  }

  @Override
  public void injectMembers(QuizFragment instance) {
    // Calls each provider's get exactly once per injection, in the order presenter, quiz block,
    // result block, item controller; if a get throws, the fields after it keep their old values.
    injectPresenter(instance, mPresenterProvider.get());
    injectQuizBlock(instance, mQuizBlockProvider.get());
    injectResultBlock3(instance, mResultBlock3Provider.get());
    injectItemController(instance, mItemControllerProvider.get());
  }

  /**
   * Overwrites any earlier value without checks, so passing null clears the field.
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
    instance.mItemController = itemController;
  }
}
