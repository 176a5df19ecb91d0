/*
 * Turns each view-model event into view changes. Loading starts the animation and hides the end
 * controls, Success stops the animation, and End reveals those controls.
 */
package lib.wordbit.aichat.ui

import android.view.View
import androidx.core.view.isVisible
import lib.wordbit.R
import lib.wordbit.aichat.ui.ResponseGptViewModel.Event

suspend fun ResponseGptFragment.handleEvent(event: ResponseGptViewModel.Event) {
    when (event) {
        is Event.Loading -> {
            binding.lottieLoading.playAnimation()
            binding.lottieLoading.visibility = View.VISIBLE
            binding.groupEnd.visibility = View.GONE
            binding.line4.visibility = View.GONE
            binding.fieldContinue.visibility = View.GONE
            // Clears the previous answer, since the response collector ignores empty values.
            binding.txtMain.text = ""
        }

        Event.Success -> {
            binding.lottieLoading.cancelAnimation()
            binding.lottieLoading.visibility = View.GONE
        }

        Event.End -> {
            binding.groupEnd.visibility = View.VISIBLE
            // The divider appears only while an example sentence is current.
            if (viewModel.curExampleSentence.value != null) {
                binding.line4.visibility = View.VISIBLE
            }
            binding.fieldContinue.isVisible = viewModel.canShowContinue.value
        }

        Event.ShowToolTip -> {
            showAIGuide()
        }

        is Event.ShowAnimalLottie -> {
            // Index 1 picks the second animal animation, and any other index picks the first.
            if (event.idx == 1) setAnimalLottie(R.raw.lottie_ai_animal_2) else setAnimalLottie(R.raw.lottie_ai_animal_1)
        }
    }
}
