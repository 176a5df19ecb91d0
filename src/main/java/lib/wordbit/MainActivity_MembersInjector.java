/*
 * Fills MainActivity's presenter, action bar, learn fragment and quiz fragment fields in two ways.
 * An instance built by create() holds one Provider per field, and injectMembers pulls a value from
 * each in a fixed order. The static inject methods assign a value already in hand, which is how
 * DaggerMainComponent uses them without creating an instance. Each setter writes the activity
 * field directly, so those fields must be non-private and reachable from this package.
 */
package lib.wordbit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import lib.wordbit.learning.LearnFragment;
import lib.wordbit.quiz.QuizFragment;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityPresenter> mPresenterProvider;

  private final Provider<ActionBar> mActionBarProvider;

  private final Provider<LearnFragment> mLearnFragmentProvider;

  private final Provider<QuizFragment> mQuizFragmentProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<MainActivityPresenter> mPresenterProvider,
      Provider<ActionBar> mActionBarProvider, Provider<LearnFragment> mLearnFragmentProvider,
      Provider<QuizFragment> mQuizFragmentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mActionBarProvider = mActionBarProvider;
    this.mLearnFragmentProvider = mLearnFragmentProvider;
    this.mQuizFragmentProvider = mQuizFragmentProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityPresenter> mPresenterProvider, Provider<ActionBar> mActionBarProvider,
      Provider<LearnFragment> mLearnFragmentProvider, Provider<QuizFragment> mQuizFragmentProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, mActionBarProvider, mLearnFragmentProvider, mQuizFragmentProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call pulls new values from the providers, in presenter, action bar, learn fragment,
    // quiz fragment order.
    injectPresenter(instance, mPresenterProvider.get());
    injectActionBar(instance, mActionBarProvider.get());
    injectLearnFragment(instance, mLearnFragmentProvider.get());
    injectQuizFragment(instance, mQuizFragmentProvider.get());
  }

  public static void injectActionBar(MainActivity instance, ActionBar mActionBar) {
    instance.mActionBar = mActionBar;
  }

  public static void injectLearnFragment(MainActivity instance, LearnFragment mLearnFragment) {
    instance.mLearnFragment = mLearnFragment;
  }

  public static void injectPresenter(MainActivity instance, MainActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectQuizFragment(MainActivity instance, QuizFragment mQuizFragment) {
    instance.mQuizFragment = mQuizFragment;
  }
}
