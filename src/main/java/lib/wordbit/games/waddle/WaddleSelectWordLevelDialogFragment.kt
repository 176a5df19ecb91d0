/*
 * Shows a dialog whose layout binds to a WaddleSelectWordLevelViewModel and a padded word-level
 * list, then reacts to the view model's events. The view model is built lazily by a local factory
 * that gives it a GetCategoryUseCase. onViewCreated passes the tutorial flag from the arguments to
 * the view model and starts collecting its events. handleEvent turns each Close event into
 * host-activity actions: either a full activity restart or a pop of the navigation back stack.
 */
package lib.wordbit.games.waddle

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentWaddleSelectWordLevelDialogBinding
import lib.wordbit.games.GetCategoryUseCase

class WaddleSelectWordLevelDialogFragment: BaseCoreDialogFragment() {
    companion object {
        const val TAG = "WaddleSelectWordLevelDialog"
    }

    private var _binding: FragmentWaddleSelectWordLevelDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val _viewModel: WaddleSelectWordLevelViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * Only the WaddleSelectWordLevelViewModel class is supported; any other class throws
             * IllegalArgumentException. requireContext runs on first access, so the fragment must
             * be attached by then.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(WaddleSelectWordLevelViewModel::class.java)) {
                    return WaddleSelectWordLevelViewModel(GetCategoryUseCase(requireContext())) as T
                }
                throw IllegalArgumentException()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWaddleSelectWordLevelDialogBinding.inflate(inflater, container, false)
        binding.viewModel = _viewModel
        // Uses the view lifecycle rather than the fragment's, so layout observation ends when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to "not from tutorial"
        runCatching {
            // requireArguments throws when no arguments were set; runCatching turns that case into
            // false.
            _viewModel.updateIsFromTutorial(requireArguments().getBoolean("IS_FROM_TUTORIAL", false))
        }.onFailure {
            _viewModel.updateIsFromTutorial(false)
        }

        // Extra spacing above the first and below the last word level
        binding.wordLevels.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // NO_POSITION occurs when the view is not tied to an adapter item, so no offset is
                // applied.
                val position = parent.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    // At density 2.0 the first item gets 98px on top and the last item gets 24px
                    // below. A single-item list gets only the top padding because of the else-if.
                    if (position == 0) {
                        outRect.top = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 49F, resources.displayMetrics
                        ).roundToInt()
                    } else if (position == state.itemCount - 1) {
                        outRect.bottom = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 12F, resources.displayMetrics
                        ).roundToInt()
                    }
                }
            }
        })

        // flowWithLifecycle collects only while the view is at least STARTED and restarts
        // collection when it returns to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.event
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::handleEvent)
        }
    }

    private fun handleEvent(event: WaddleSelectWordLevelViewModel.Event) {
        // Throws if the fragment is detached when an event arrives.
        val activity = requireActivity()
        when (event) {
            is WaddleSelectWordLevelViewModel.Event.Close -> {
                if (event.shouldRestart) {
                    // Events are ignored when the host is not a WaddleActivity.
                    if (activity is WaddleActivity) {
                        activity.customNavController.popBackStack(null, 1)
                        dismiss()
                        activity.saveUserData()
                        activity.setShouldSaveCurrentState(false)
                        // The tooltip flag is set before either recreate call, so it is in place
                        // when the restart happens.
                        if (event.isFromTutorial) {
                            activity.setShouldShowHintTooltip(true)
                        }
                        if (event.isFromTutorial) {
                            activity.recreate()
                        } else {
                            // Outside the tutorial, recreation waits until the ad's afterWork
                            // callback runs, after media playback has been resumed.
                            activity.pauseMediaPlayer()
                            activity.showNativeAd(
                                action = "game_choose_move",
                                afterWork = { _ ->
                                    activity.resumeMediaPlayer()
                                    activity.recreate()
                                },
                            )
                        }
                    }
                } else {
                    if (activity is WaddleActivity) {
                        if (event.isFromTutorial) {
                            // A failure while popping the tutorial entry is swallowed, so dismiss
                            // and showHintTooltip still run.
                            runCatching {
                                activity.customNavController.popBackStack("WaddleTutorialDialog", 1)
                            }
                            dismiss()
                            activity.showHintTooltip()
                        } else {
                            // Outside the tutorial, the dialog is not dismissed here; only the
                            // back stack is popped.
                            activity.customNavController.popBackStack()
                        }
                    }
                }
            }
        }
    }
}
