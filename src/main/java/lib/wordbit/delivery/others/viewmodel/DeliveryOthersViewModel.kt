/*
 * Loads the cards of one category off the main thread, together with the position saved in the
 * user database. show is the single path for changing cards: it updates index, content and step,
 * emits UnitChanged and saves the new position in the background. The activity calls next and prev
 * and reads hasPrev and hasNext to enable its buttons.
 */
package lib.wordbit.delivery.others.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.wordbit.data.DeliveryDataManager
import lib.wordbit.data.user.UserDBHelper

/**
 * The cards of one delivery-others category and the one on screen. The card shown last is kept in
 * the category's row, so the screen opens where the user left it.
 */
class DeliveryOthersViewModel : ViewModel() {

    sealed class Event {
        /** The card at index (0-based) of count is on screen. */
        data class UnitChanged(val index: Int, val count: Int, val title: String) : Event()
        /** The category has no cards. */
        object Empty : Event()
    }

    /**
     * The row of the card on screen, keyed by column name.
     */
    val content = MutableLiveData<Hashtable<String, String>?>()
    /**
     * Per-card step, reset to 0 whenever a card is shown and raised through setStep.
     */
    val step = MutableLiveData(0)

    /**
     * Sixteen buffered slots let tryEmit succeed without suspending while the collector lags; with
     * no collector, emitted events are dropped.
     */
    private val _event = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val event: SharedFlow<Event> = _event

    private var categoryCode = 0
    private var contents: List<Hashtable<String, String>> = emptyList()
    var index = 0
        private set

    fun setStep(step: Int) {
        this.step.value = step
    }

    fun load(categoryCode: Int) {
        this.categoryCode = categoryCode
        viewModelScope.launch {
            // The content rows and the saved position are both read on IO; a missing position
            // counts as 0.
            val (rows, current) = withContext(Dispatchers.IO) {
                DeliveryDataManager.getContents(categoryCode.toString()) to
                    (UserDBHelper.getInstance().deliveryCategory.getCurrent(categoryCode) ?: 0)
            }
            contents = rows
            // This check must come first, because coerceIn(0, -1) on an empty list would throw.
            if (rows.isEmpty()) {
                _event.tryEmit(Event.Empty)
                return@launch
            }
            // Clamps a saved position that no longer fits: a saved 7 with five cards shows index
            // 4, and a negative value shows 0.
            show(current.coerceIn(0, rows.size - 1))
        }
    }

    /**
     * Returns false on an empty list, since 0 < -1 fails.
     */
    fun hasNext() = index < contents.size - 1

    fun hasPrev() = index > 0

    fun next() {
        if (hasNext()) show(index + 1)
    }

    fun prev() {
        if (hasPrev()) show(index - 1)
    }

    private fun show(index: Int) {
        // Set before emitting so that hasPrev and hasNext, called from the event handler, see the
        // new card.
        this.index = index
        val row = contents[index]
        step.value = 0
        content.value = row
        // A row without category_name yields an empty title.
        _event.tryEmit(Event.UnitChanged(index, contents.size, row["category_name"] ?: ""))
        // The write runs on IO after show returns and stores the index as text with the current
        // time.
        val code = categoryCode.toString()
        viewModelScope.launch(Dispatchers.IO) {
            UserDBHelper.getInstance().deliveryCategory.setCurrentContent(code, index.toString(), System.currentTimeMillis())
        }
    }
}
