/*
 * Turns each pause-menu event from the view model into a navigation action: it opens the level,
 * reset or tutorial dialog, closes the pause screen, finishes the host activity, or starts the
 * background editor. Dialog events act only when the given activity is a WaddleActivity, because
 * the safe cast otherwise yields null and the event is dropped without error. Restart is received
 * but does nothing here.
 */
package lib.wordbit.games.waddle

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.games.EditBackgroundActivity
import lib.wordbit.games.EditBackgroundViewModel

/**
 * The activity is used only for the WaddleActivity cast and its navigation controller. The
 * fragment's requireActivity and requireContext throw if the fragment is no longer attached when
 * an event arrives.
 */
class WaddlePauseEventCollector(
    private val activity: FragmentActivity,
    private val fragment: WaddlePauseFragment
) :
    FlowCollector<WaddlePauseViewModel.Event> {
    override suspend fun emit(value: WaddlePauseViewModel.Event) {
        when (value) {
            is WaddlePauseViewModel.Event.ChangeLevel -> {
                (activity as? WaddleActivity)?.apply {
                    // The pause screen is replaced by the level-selection dialog, registered under
                    // the given name.
                    customNavController.replaceFragment(
                        currentFragment = WaddleSelectWordLevelDialogFragment(),
                        name = "WaddleSelectWordLevelDialog",
                    )
                }
            }
            is WaddlePauseViewModel.Event.Close -> {
                (activity as? WaddleActivity)?.apply {
                    // Popping the back stack dismisses the pause screen and leaves the game
                    // showing.
                    customNavController.popBackStack()
                }
            }

            is WaddlePauseViewModel.Event.GoToHome -> {
                // This goes through the fragment's own activity rather than the constructor's, so
                // it runs even when that activity is not a WaddleActivity.
                fragment.requireActivity().finish()
            }

            is WaddlePauseViewModel.Event.Restart -> {
                // Nothing to do for a restart here
            }

            is WaddlePauseViewModel.Event.ShowResetConfirm -> {
                (activity as? WaddleActivity)?.apply {
                    customNavController.replaceFragment(
                        currentFragment = WaddleResetDialogFragment(),
                        name = "WaddleResetDialog"
                    )
                }
            }

            is WaddlePauseViewModel.Event.SelectImages -> {

                fragment.requireContext().apply {
                    val intent = Intent(this, EditBackgroundActivity::class.java).apply {
                        // The enum value is stored as a Serializable extra under the "type" key.
                        putExtra("type", EditBackgroundViewModel.Type.Waddle)
                    }
                    startActivity(intent)
                }

            }

            // ReplayTutorial is matched by equality instead of a type check, so it is a single
            // instance.
            WaddlePauseViewModel.Event.ReplayTutorial -> {
                (activity as? WaddleActivity)?.apply {
                    customNavController.replaceFragment(
                        currentFragment = WaddleTutorialDialogFragment(),
                        name = "WaddleTutorialDialog",
                    )
                }
            }
        }
    }


}
