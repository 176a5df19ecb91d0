/*
 * Holds a volatile hint tooltip flag, so writes are seen across threads.
 */
package lib.wordbit.games.waddle

import androidx.lifecycle.ViewModel

class WaddleViewModel : ViewModel() {

    @Volatile
    var shouldShowHintTooltip: Boolean = false
}
