package lib.wordbit.games.infinity

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lib.wordbit.R
import lib.wordbit.games.GameSettingRepository
import lib.wordbit.games.GetCategoryUseCase

/*
 * The infinite word search dialogs that change the game: reset the level, pick another level,
 * and the tutorial. Each one restarts the game screen when its view model asks for it.
 */

private fun DialogFragment.restartHost() {
    activity?.recreate()
}

/** Asks before the progress of the level played now is reset. */
class InfinityGameResetDialogFragment : DialogFragment() {

    private val viewModel: InfinityGameResetViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InfinityGameResetViewModel(GetCategoryUseCase(requireContext())) as T
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        lifecycleScope.launch {
            viewModel.event.collect { event ->
                when (event) {
                    is InfinityGameResetViewModel.Event.Dismiss -> {
                        dismiss()
                        if (event.shouldRestart) restartHost()
                    }
                }
            }
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.game_infinity_reset_level_confirm)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                lifecycleScope.launch { viewModel.onClickReset(viewModel.state.first().gameCategory?.id) }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.onClickCancel() }
            .create()
    }
}

/** The list of word levels; picking one restarts the game in it. */
class InfinityGameSelectWordLevelDialogFragment : DialogFragment() {

    private val viewModel: InfinityGameSelectWordLevelViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InfinityGameSelectWordLevelViewModel(GameSettingRepository(), GetCategoryUseCase(requireContext())) as T
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewModel.adapter
        }
        lifecycleScope.launch {
            viewModel.eventChannelFlow.collect { event ->
                when (event) {
                    is InfinityGameSelectWordLevelViewModel.Event.Close -> {
                        dismiss()
                        if (event.shouldRestart) restartHost()
                    }
                }
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.game_infinity_select_level)
            .setView(list)
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.onClickOk() }
            .create()
    }
}

/** The infinite word search tutorial pages; the game's clock goes on once they close. */
class InfinityGameTutorialFragment : DialogFragment() {

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        (activity as? lib.wordbit.games.AlphaCrossInfinityActivity)?.resumeClock()
    }

    private val viewModel: InfinityGameTutorialViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.game_infinity_tutorial_text)
            .setPositiveButton(R.string.game_infinity_tutorial_next, null)
            .setNegativeButton(R.string.game_infinity_tutorial_prev, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val state = viewModel.state.value
                viewModel.onClickGoToNext(state.isFirst, state.pages, state.currentIndex)
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                viewModel.onClickGoToPrevious(viewModel.state.value.currentIndex)
            }
        }
        lifecycleScope.launch {
            viewModel.event.collect { event: InfinityGameTutorialViewModel.Event ->
                when (event) {
                    is InfinityGameTutorialViewModel.Event.Close -> dismiss()
                    is InfinityGameTutorialViewModel.Event.StartGame -> dismiss()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility =
                    if (state.currentIndex > 0) View.VISIBLE else View.INVISIBLE
            }
        }
        return dialog
    }
}
