/*
 * Keeps the fragment's view once attachView is called, and passes quiz and user-data resets on to
 * QuizUtil and DataManager.
 */
package lib.wordbit.quiz

import lib.wordbit.data.user.DataManager

class QuizFragmentPresenter {
    interface View {
    }

    lateinit var view: View

    fun attachView(view: View) {
        this.view = view
    }

    fun resetQuiz() {
        QuizUtil.resetQuiz()
    }

    fun resetUserData() {
        DataManager.resetUserData()
    }
}
