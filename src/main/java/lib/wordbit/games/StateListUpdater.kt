/*
 * Replaces the list in the view model's state and keeps the other fields, through an atomic update
 * that retries on contention.
 */
package lib.wordbit.games

import java.util.ArrayList

import kotlinx.coroutines.flow.update

internal class StateListUpdater(private val model: EditBackgroundViewModel) {
    fun update(list: ArrayList<String>) {
        model._state.update { current ->
            current.copy(list = list)
        }
    }
}
