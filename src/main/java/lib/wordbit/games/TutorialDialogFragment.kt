/*
 * Shows the time-attack tutorial as a dialog bound to a TutorialViewModel. On view creation it
 * loads four pages into the view model, the last one with empty text. It then resets the view
 * model to the first page and logs a start event. Releasing the back key runs the view model's
 * game-start action, and while the dialog is resumed its dim level comes from a stored preference
 * flag.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.databinding.FragmentTutorialDialogBinding
import lib.wordbit.games.TutorialViewModel.TutorialPage

class TutorialDialogFragment : BaseCoreDialogFragment() {

    /**
     * Scoped to the host activity, so its pages and index outlive this dialog and are shared with
     * the activity.
     */
    private val viewModel: TutorialViewModel by activityViewModels()

    private var nullableBinding: FragmentTutorialDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when nullableBinding is null.
     */
    private val binding: FragmentTutorialDialogBinding
        get() = nullableBinding!!

    override fun getTheme(): Int = R.style.TransparentBackgroundDialogTheme_Result


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        nullableBinding = FragmentTutorialDialogBinding.inflate(inflater, container, false)
        binding.viewModel = this.viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty handler swallows any exception from this coroutine. repeatOnLifecycle reruns
        // the block on every resume, so a changed flag takes effect the next time the dialog
        // resumes.
        viewLifecycleOwner.lifecycleScope.launch (CoroutineExceptionHandler { _, _-> }) {
            val prefs = SharedPreferenceManager.getPrefs()
            repeatOnLifecycle (Lifecycle.State.RESUMED) {
                //Flag가 비활성화되면  0.5f
                dialog?.window?.setDimAmount(if (prefs.getBoolean("SHOW_TIME_ATTACK_TUTORIAL", true)) 1.0f else 0.5f)
            }
        }

        // 디바이스의 백버튼 이벤트
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Returning true consumes the key-up, so the dialog's default back handling does
                // not run.
                viewModel.onClickGameStart()
                true
            } else {
                false
            }
        }

        viewModel.updatePages(
            listOf(
                TutorialPage("", getString(R.string.game_time_attack_tutorial_page_text_1)),
                TutorialPage("", getString(R.string.game_time_attack_tutorial_page_text_2)),
                TutorialPage("", getString(R.string.game_time_attack_tutorial_page_text_3)),
                TutorialPage("", "")
            )
        )
        // The dialog always opens on the first page, even if the shared view model still holds an
        // earlier index.
        viewModel.setCurrentIndex(0)


        EventLogger.sendEventLog("word_search_start_tutorial")
    }

}
