/*
 * Keeps the tutorial's pages and current index in a StateFlow, and the next and previous clicks
 * move that index and log each step. Stepping past the last page starts an IO coroutine. On a
 * first viewing it reads and clears the tutorial and reward flags in preferences, then sends Close
 * through a rendezvous channel. The click methods take isFirst, pages and index as arguments, so
 * callers must pass current values.
 */
package lib.wordbit.games.infinity

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.games.TutorialViewModel.TutorialPage

class InfinityGameTutorialViewModel : ViewModel() {
  data class State(
    val pages: List<TutorialPage> = listOf(
      TutorialPage("", ""),
      TutorialPage("", ""),
      TutorialPage("", ""),
      TutorialPage("", ""),
    ),
    val currentIndex: Int = 0,
    val isFirst: Boolean = SharedPreferenceManager.getBoolean("SHOW_INFINITY_TUTORIAL", true)
  )

  sealed class Event {
    data class Close(val shouldShowSelectLevel: Boolean, val canClaimReward: Boolean) : Event()
    data class StartGame(val canClaimReward: Boolean) : Event()
  }

  private val _state = MutableStateFlow(State())
  /**
   * With a rendezvous channel, send suspends until a collector of event takes the value, so the
   * closing coroutine waits for the UI.
   */
  private val _event = Channel<Event>(Channel.RENDEZVOUS)
  val state = _state.asStateFlow()
  val event = _event.receiveAsFlow()

  /**
   * Completion fires on the step past the last page, not onto it. With four pages, moving on from
   * index 3 sends Close.
   */
  fun onClickGoToNext(isFirst: Boolean, pages: List<TutorialPage>, currentIndex: Int) {
    val nextIndex = currentIndex + 1
    if (nextIndex > pages.lastIndex) {
      viewModelScope.launch(Dispatchers.IO) {
        var canClaimReward = false
        if (isFirst) {
          val prefs = SharedPreferenceManager.getPrefs()
          val show_tutorial = prefs.getBoolean("SHOW_TIME_ATTACK_TUTORIAL", true)
          // The reward can be claimed only while its flag is missing or true and the time attack
          // tutorial is not yet marked as seen.
          canClaimReward = prefs.getBoolean("CAN_CLAIM_TUTORIAL_REWARD", true) && show_tutorial
          // commit = true writes synchronously on the IO thread, so the flags are stored before
          // Close is sent.
          prefs.edit(commit = true) {
            putBoolean("SHOW_INFINITY_TUTORIAL", false)
            putBoolean("SHOW_INFINITY_IMAGE_TUTORIAL", false)
            if (!show_tutorial) putBoolean("SHOW_TIME_ATTACK_TUTORIAL", false)
            putBoolean("CAN_CLAIM_TUTORIAL_REWARD", false)
          }
        }
        _event.send(Event.Close(isFirst, canClaimReward))
      }
      // This runs at once, without waiting for the coroutine, and the clamp keeps the last page
      // shown: index 3 of four pages gives 4, clamped to 3.
      _state.update { it.copy(currentIndex = nextIndex.coerceAtMost(pages.lastIndex)) }
      EventLogger.sendEventLog("word_search_infinite_tutorial_complete")
    } else {
      _state.update { it.copy(currentIndex = nextIndex.coerceAtMost(pages.lastIndex)) }
      EventLogger.sendEventLog("word_search_infinite_tutorial_next")
    }
  }

  fun onClickGoToPrevious(currentIndex: Int) {
    val nextIndex = currentIndex - 1
    // At index 0 the clamp keeps 0.
    _state.update { it.copy(currentIndex = nextIndex.coerceAtLeast(0)) }
    EventLogger.sendEventLog("word_search_infinite_tutorial_prev")
  }
}
