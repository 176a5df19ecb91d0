/*
 * On each Unit collected, shows the share-success dialog unless a fragment with
 * shareGameSuccessDialogFragmentTag is already present. This keeps repeated emissions from
 * stacking dialogs.
 */
package lib.wordbit.games

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.FlowCollector

internal class ShareGameSuccessCollector(
    private val fragmentManager: FragmentManager,
    private val activity: LeaderBoardActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.showShareGameSuccessDialog(fragmentManager = fragmentManager)
    }

    /**
     * The when is an expression that evaluates to the new fragment or to Unit, and the caller
     * discards the value.
     */
    private fun LeaderBoardActivity.showShareGameSuccessDialog(fragmentManager: FragmentManager) = when {
        fragmentManager.findFragmentByTag(shareGameSuccessDialogFragmentTag) == null -> {
            ShareGameSuccessDialogFragment().apply {
                show(
                    supportFragmentManager,
                    shareGameSuccessDialogFragmentTag
                )
            }
        }

        else -> {

        }
    }
}
