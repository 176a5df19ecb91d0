/*
 * Holds the view set through setView and forwards learning-state resets to DataManager's shared
 * state.
 */
package lib.wordbit.learning

import lib.wordbit.data.user.DataManager

class LearningFragmentPresenter {

    lateinit var v: View

    fun setView(view: View) {
        this.v = view
    }

    interface View {

    }


    fun resetLearningState() {
        DataManager.resetLearningState()
    }
}
