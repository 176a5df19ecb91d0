/*
 * Runs a matching game between word contents and their meanings. It builds one entry per history
 * item found, holding the raw content, the meaning and the item id. That list is published twice
 * through LiveData, once in build order and once as a shuffled copy, and each button tap is
 * reported as an event on a SharedFlow. Construction calls getRandomData and then sets the solve
 * count to 0. Every tap goes through userDoingSelectBtn, and a pair is compared only once the
 * caller has also set nowSelectContentWord and nowSelectMeanWord, because this class only ever
 * clears them.
 */
package lib.wordbit.delivery.matching

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager

class MatchingViewModel : ViewModel() {

    /**
     * Entries in the order they were built from the history list; the shuffled copy below holds
     * the same entries in random order.
     */
    private val _content: MutableLiveData<ArrayList<MatchingGameData>> = MutableLiveData<ArrayList<MatchingGameData>>()

    private val _shuffledMainContent: MutableLiveData<List<MatchingGameData>> = MutableLiveData<List<MatchingGameData>>()

    /**
     * Correct pairs found since construction; getRandomData does not reset it.
     */
    private val _solveCount: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _flowEvent: MutableSharedFlow<Event> = MutableSharedFlow()

    /**
     * Appended together with solvedMeanIndexList, so position i in both lists describes one solved
     * pair.
     */
    var solvedIndexList: ArrayList<Int> = ArrayList()
    var solvedMeanIndexList: ArrayList<Int> = ArrayList()
    var nowSelectContentIndex: Int? = null
    var nowSelectMeanIndex: Int? = null
    /**
     * Compared for equality with nowSelectMeanWord to decide a match; the caller must assign both
     * words before the second tap of a pair.
     */
    var nowSelectContentWord: String? = null
    var nowSelectMeanWord: String? = null

    // Language code taken from characters 2..4 of the package string
    val bigLanguage: Boolean
        get() {
            val s: String = AppManager.instance.packageString
            // Throws if packageString has fewer than four characters.
            return when (s.substring(2, 4)) {
                "ar", "ch", "he", "jp", "kr", "th", "tw" -> true
                else -> false
            }
        }

    val content: LiveData<ArrayList<MatchingGameData>>
        get() = _content

    val flowEvent: SharedFlow<Event>
        get() = _flowEvent

    init {
        // getRandomData leaves the solve count alone, so it is set here to start at 0.
        getRandomData()
        _solveCount.setValue(0)
    }


    fun getRandomData() {
        CLog.d("GHLEE", "MatchingViewModel init")
        val matchingGameData: ArrayList<MatchingGameData> = ArrayList<MatchingGameData>()
        // Each entry is used as the pair passed to WordBitItemManager.getItem. Entries whose item
        // is null are skipped.
        val historyList = DataManager.getHistoryList()
        var item: Item3?
        if (historyList != null) {
            val iterator = historyList.iterator()

            while (iterator.hasNext()) {
                val item_id = iterator.next()
                CLog.d("GHLEE", "history item categoryid item_id-> $item_id")
                item = WordBitItemManager.getItem(item_id.first, item_id.second)
                if (item != null) {
                    val content: String = item.rawContent
                    var meaning: String? = item.getItemData().meaning
                    if (meaning == null) {
                        meaning = ""
                    }

                    val index: Int = item.getItemId()
                    matchingGameData.add(MatchingGameData(content, meaning, index))
                }
            }
        }

        // Shuffles a copy, so _content keeps the build order while both lists share the same
        // entries.
        val shuffled = matchingGameData.shuffled()
        if (shuffled != null) {
            _shuffledMainContent.setValue(shuffled)
        }
        // Clears the selection and solved lists so that a rebuilt list starts unplayed, but the
        // solve count keeps its value.
        nowSelectContentIndex = null
        nowSelectMeanIndex = null
        nowSelectContentWord = null
        nowSelectMeanWord = null
        solvedIndexList = ArrayList()
        solvedMeanIndexList = ArrayList()
        _content.setValue(matchingGameData)
    }

    fun getShuffledMainContent(): LiveData<List<MatchingGameData>> {
        return _shuffledMainContent
    }

    fun getSolveCount(): LiveData<Int> {
        return _solveCount
    }

    fun plusSolveCount() {
        val mutableLiveData = _solveCount
        val value = getSolveCount().value
        // Starts from the 0 set in init, for example 0 becomes 1; if the value were ever null, it
        // would stay null.
        mutableLiveData.setValue(if (value != null) value + 1 else null)
    }

    fun resetSelectVariable() {
        nowSelectContentIndex = null
        nowSelectMeanIndex = null
        nowSelectContentWord = null
        nowSelectMeanWord = null
    }

    fun sendEvent(event: Event) {
        // Emits in viewModelScope because emit suspends until every current collector has taken
        // the event.
        viewModelScope.launch {
            _flowEvent.emit(event)
        }
    }

    /**
     * Replaces both lists and draws a fresh shuffle, but leaves the solved lists and the current
     * selection as they are.
     */
    fun updateContent(list: ArrayList<MatchingGameData>) {
        val shuffled = list.shuffled()
        _shuffledMainContent.setValue(shuffled)
        _content.setValue(list)
    }

    fun userDoingSelectBtn(isContentBtn: Int?, isMeanBtn: Int?) {
        // Saved before the update, so a repeated tap on the same button can be told apart from a
        // new one.
        val previousContentIndex: Int? = nowSelectContentIndex
        val previousMeanIndex: Int? = nowSelectMeanIndex
        var contentNum = 0
        if (isContentBtn != null) {
            contentNum = isContentBtn
            CLog.d("GHLEE", "isContentBtn ->$contentNum")
            nowSelectContentIndex = Integer.valueOf(contentNum)
        }
        var meanNum = 0
        if (isMeanBtn != null) {
            meanNum = isMeanBtn
            CLog.d("GHLEE", "isMeanBtn ->$meanNum")
            nowSelectMeanIndex = Integer.valueOf(meanNum)
        }
        val select: Int? = nowSelectMeanIndex
        // Both indices are set but a word is missing: no branch below matches, so the call returns
        // with the selection kept and no event sent.
        if (select != null && nowSelectContentIndex != null && nowSelectContentWord != null && nowSelectMeanWord != null) {
            // On a mismatch the indices stay set. For example, after WrongEvent(5, 2), the next
            // single tap on content 7 compares 7 with mean 2 right away.
            if (nowSelectContentWord == nowSelectMeanWord) {
                var value: Int? = nowSelectContentIndex
                if (value == null) {
                    value = Integer.valueOf(0)
                }
                solvedIndexList.add(value as Int)
                var selectMean: Int? = nowSelectMeanIndex
                if (selectMean == null) {
                    selectMean = Integer.valueOf(0)
                }
                solvedMeanIndexList.add(selectMean as Int)
                var value2: Int? = nowSelectContentIndex
                if (value2 == null) {
                    value2 = Integer.valueOf(0)
                }
                // The solved lists, the event and the count all get the indices exactly as the
                // caller passed them.
                sendEvent(Event.CorrectEvent(value2 as Int, nowSelectMeanIndex ?: 0))
                plusSolveCount()
                resetSelectVariable()
                return
            }
            var value3: Int? = nowSelectContentIndex
            if (value3 == null) {
                value3 = Integer.valueOf(0)
            }
            var selectMean2: Int? = nowSelectMeanIndex
            if (selectMean2 == null) {
                selectMean2 = Integer.valueOf(0)
            }
            sendEvent(Event.WrongEvent(value3 as Int, selectMean2 as Int))
            return
        }

//     boolean 값으로 판별 (mean or content) 버튼 컬러로 표시하는 if문
        if (select != null && nowSelectContentIndex == null) {
            // Only a mean button is selected. A call with both arguments null while mean 3 is
            // selected gives previous == select == 3, so it sends SelectMeanEvent(3, 0, true) and
            // clears the selection.
            CLog.d("GHLEE", "sendEvent -> SelectMeanEvent")
            // Tapping the already selected mean button deselects it, and reset = true tells the
            // collector to clear its highlight.
            if (previousMeanIndex == select) {
                sendEvent(Event.SelectMeanEvent(previousMeanIndex, meanNum, true))
                nowSelectMeanIndex = null
                return
            }
            sendEvent(Event.SelectMeanEvent(previousMeanIndex, meanNum, false))
            return
        } else {
            if (nowSelectContentIndex != null && select == null) {
                // Same toggle rule as the mean side: tapping the selected content button again
                // sends reset = true and clears the index.
                if (previousContentIndex == nowSelectContentIndex) {
                    sendEvent(Event.SelectContentEvent(previousContentIndex, contentNum, true))
                    nowSelectContentIndex = null
                    return
                }
                sendEvent(
                    Event.SelectContentEvent(
                        previousContentIndex,
                        contentNum,
                        false
                    )
                )
            }
            return
        }
    }


    sealed class Event {

        /**
         * previousSelectBtnNum is the content index held before the tap, or null if none was held.
         * selectBtnNum is the tapped index, or 0 when the call passed no content index.
         */
        class SelectContentEvent(previousSelectBtnNum: Int?, selectBtnNum: Int, reset: Boolean) :
            Event() {
            val previousSelectBtnNum: Int?
            val selectBtnNum: Int
            val reset: Boolean

            init {
                this.previousSelectBtnNum = previousSelectBtnNum
                this.selectBtnNum = selectBtnNum
                this.reset = reset
            }
        }


        /**
         * Mean-side counterpart of SelectContentEvent, with the same meaning for all three values.
         */
        class SelectMeanEvent(previousSelectBtnNum: Int?, selectBtnNum: Int, reset: Boolean) :
            Event() {
            val previousSelectBtnNum: Int?
            val selectBtnNum: Int
            val reset: Boolean

            init {
                this.previousSelectBtnNum = previousSelectBtnNum
                this.selectBtnNum = selectBtnNum
                this.reset = reset
            }
        }


        /**
         * Sent when both words are set and differ; the selection is not cleared.
         */
        class WrongEvent(contentIndex: Int, meanIndex: Int) : Event() {
            val contentIndex: Int
            val meanIndex: Int

            init {
                this.contentIndex = contentIndex
                this.meanIndex = meanIndex
            }
        }


        /**
         * Sent after both indices have been added to the solved lists, before the count is
         * increased and the selection is cleared.
         */
        class CorrectEvent(contentIndex: Int, meanIndex: Int) : Event() {
            val contentIndex: Int
            val meanIndex: Int

            init {
                this.contentIndex = contentIndex
                this.meanIndex = meanIndex
            }
        }
    }
}
