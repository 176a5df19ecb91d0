package lib.wordbit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import lib.wordbit.learning.LearnFragment;
import lib.wordbit.quiz.QuizFragment;

/**
 * Each method assigns one MainActivity field directly. Those fields must stay package-visible, and
 * they are set only when the component injects.
 */
@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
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
