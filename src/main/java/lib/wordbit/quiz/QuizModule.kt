/*
 * Dagger module built around one QuizFragment that creates the quiz's collaborators. Each provider
 * except the context builds a new object and wires it to that fragment through init or attachView
 * before returning it. The context comes from BaseApplication2.getAppContext rather than from the
 * fragment.
 */
package lib.wordbit.quiz

import android.content.Context
import dagger.Module
import lib.page.core.BaseApplication2
import lib.wordbit.quiz.quiz.QuizBlock
import lib.wordbit.quiz.result3.ResultBlock3

@Module
class QuizModule(var fragment: QuizFragment) {
    fun provideItemController(): ItemController {
        return ItemController().apply {
            init(fragment)
        }
    }

    fun provideQuizFragmentPresenter(): QuizFragmentPresenter {
        return QuizFragmentPresenter().apply {
            attachView(fragment)
        }
    }

    fun provideContext(): Context {
        return BaseApplication2.getAppContext()
    }

    fun provideQuizBlock(): QuizBlock {
        return QuizBlock().apply {
            init(fragment)
        }
    }

    fun provideQuizResultBlock3(): ResultBlock3 {
        return ResultBlock3().apply {
            init(this@QuizModule.fragment)
        }
    }
}
