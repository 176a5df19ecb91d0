/*
 * Pulses a lazy list by scrolling to index once it is ready, then back to the top, with pauses of
 * 750 and 500 ms.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

private class ScrollPulseEffect(
  private val listState: LazyListState,
  private val index: Int,
) {
  suspend operator fun invoke() {
    awaitLazyListReadyFor(
      listState,
      index,
    )

    delay(750)
    listState.animateScrollToItem(index)

    delay(500)
    listState.animateScrollToItem(0)
  }
}
