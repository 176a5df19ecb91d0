/*
 * Toggles the hint content: VISIBLE for true, GONE (no layout space) for false.
 */
package lib.wordbit.games.waddle

import android.view.View

suspend fun WaddleActivity.waddleActivityOnCreate42(showHint: Boolean) { binding.hintContent.visibility = if (showHint) {
                View.VISIBLE
            } else {
                View.GONE
            }}
