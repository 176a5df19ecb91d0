/*
 * Handles a tab click against a pager. If the tab is already the current page, it calls
 * onPageSelected at once; otherwise it launches an animated scroll in coroutineScope.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageTabClick(
    private val pagerState: PagerState,
    private val index: Int,
    private val onPageSelected: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
) {

    fun onClick() {
        val current = pagerState.currentPage
        val target  = index
        if (current == target) {
            onPageSelected(target)
        } else {
            coroutineScope.launch { pagerState.animateScrollToPage(target) }
        }
    }

}
