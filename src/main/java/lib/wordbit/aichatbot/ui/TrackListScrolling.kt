/*
 * Closes a toggle whenever the list starts scrolling: a snapshot flow of isScrollInProgress emits
 * only on changes, and each switch to true sets the state to false.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Listのスクロールイベントを監視して、スクロールが開始されたらtoggleStateをfalseに設定する関数
 *
 * @param listState Listのスクロール状態を保持するオブジェクト
 * @param toggleState アイテムの状態をトグルするための状態管理オブジェクト
 */
suspend fun trackListScrolling(
    listState: LazyListState,
    toggleState: MutableState<Boolean>
) {
    snapshotFlow { isListScrolling(listState) }
        .distinctUntilChanged()
        .collectLatest { isScrolling ->
            if (isScrolling) {
                // Stopping never reopens it; the state stays false until other code sets it again.
                toggleState.value = false
            }
        }
}

// Listがスクロール中かどうかを判定する関数
internal fun isListScrolling(listState: LazyListState): Boolean {
    return listState.isScrollInProgress
}
