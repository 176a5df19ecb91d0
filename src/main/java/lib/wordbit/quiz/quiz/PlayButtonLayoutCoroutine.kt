/*
 * Hands the play and chatbot views to animateButtons on the owner's lifecycle, along with a
 * callback that re-anchors the play button each time it is called with a flag. The callback edits
 * the button's constraint params in place and assigns them back.
 */
package lib.wordbit.quiz.quiz

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import lib.wordbit.games.animateButtons
import lib.wordbit.quiz.QuizFragment

class PlayButtonLayoutCoroutine(
    private val container: Container,
    private val owner: LifecycleOwner,
    private val fragment: QuizFragment
) {

    suspend fun run() {
        owner.lifecycle.animateButtons(
            fragment.requireContext(),
            container.binding.btnPlayGame,
            container.binding.btnStartAiChatbot,
            container.binding.aiChatbotLottie,
            container.binding.aiChatbotButton,
            { showBothButtons ->
                applyPlayButtonLayout(container, showBothButtons)
            }
        )
    }

    /**
     * The flag picks the horizontal anchor: true pins the button to the parent's end, false pins
     * it to the parent's start.
     */
    private fun applyPlayButtonLayout(container: Container, isBuyAiChatTimesPurchaseShowing: Boolean) {
        try {
            val params = container.binding.btnPlayGame.layoutParams as ConstraintLayout.LayoutParams
            
            if (isBuyAiChatTimesPurchaseShowing) {
                params.startToStart = ConstraintLayout.LayoutParams.UNSET
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            }
            
            // Clearing the side-to-side anchors leaves only the chosen parent edge among these
            // four constraints.
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = container.binding.navigator.root.id
            
            // Reassigning the params makes the view request a new layout; editing them alone does
            // not.
            container.binding.btnPlayGame.layoutParams = params
        } catch (e: Throwable) {
            // Other errors, such as a failed cast, are dropped, but cancellation is rethrown.
            if (e is CancellationException) {
                throw e
            }
        }
    }
}
