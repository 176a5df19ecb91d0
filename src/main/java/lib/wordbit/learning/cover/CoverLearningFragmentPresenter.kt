/*
 * Holds the view given through setView and has no other behaviour.
 */
package lib.wordbit.learning.cover

class CoverLearningFragmentPresenter {
    interface View

    @JvmField
    var view: View? = null

    fun setView(view: View) {
        this.view = view
    }
}
