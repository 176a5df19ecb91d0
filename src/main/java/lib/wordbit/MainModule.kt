/*
 * Dagger module that supplies MainActivity with its fragments, action bar, presenter and the
 * application context. The providers carry no scope annotations, so each one builds a new object
 * for every injection.
 */
package lib.wordbit

import android.content.Context

import dagger.Module
import dagger.Provides

import lib.page.core.BaseApplication2
import lib.wordbit.learning.LearnFragment
import lib.wordbit.learning.LearningFragment
import lib.wordbit.learning.cover.CoverLearningFragment
import lib.wordbit.quiz.QuizFragment

@Module
class MainModule(val activity: MainActivity) {
    // Fragment 생성
    @Provides
    fun provideLearnFragment(): LearnFragment = LearnFragment()
    @Provides
    fun provideQuizFragment(): QuizFragment = QuizFragment()
    @Provides
    fun provideLearningFragment(): LearningFragment = LearningFragment()
    @Provides
    fun provideCoverLearningFragment(): CoverLearningFragment = CoverLearningFragment()

    // 액션바 생성
    @Provides
    fun provideActionBar(): ActionBar = ActionBar().apply { setup(activity) }
    // 메인 프리젠터
    @Provides
    fun provideMainActivityPresenter(): MainActivityPresenter = MainActivityPresenter().apply { view = activity }

    @Provides
    fun provideContext(): Context = BaseApplication2.getAppContext()
}
