/*
 * Turns a word item's phrase rows into parallel lists of examples, meanings and raw example texts,
 * then hands them out one at a time as ExampleItem values through LiveData. initId must run first
 * to fill the lists. Each requestExample call then publishes the raw example at exampleIndex with
 * its meaning and a randomly weighted display type. changeNoneVoiceMode picks a new type for the
 * current item without moving on. Load failures are reported through errorOccur.
 */
package lib.wordbit.quiz

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.random.Random
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.Feature
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord

class ExampleQuizViewModel : ViewModel() {
    /**
     * Holds the example currently shown. Only requestExample and changeNoneVoiceMode set it.
     */
    private val _example = MutableLiveData<ExampleItem>()

    val example
        get() = _example

    /**
     * Only ever set to true, when setExampleList fails to read the item's phrases.
     */
    private val _errorOccur = MutableLiveData<Boolean>()

    val errorOccur
        get() = _errorOccur

    /**
     * A phrase with at least two entries adds exactly one value each to mExampleList, mMeanList
     * and mRawExampleList, so the same index lines them up.
     */
    var mExampleList = mutableListOf<String>()
    var mRawExampleList = mutableListOf<String>()
    var mMeanList = mutableListOf<String>()
    private var mPinyinList = mutableListOf<String>()
    private var mUserPinyinList = mutableListOf<String>()
    /**
     * Position of the next example requestExample will publish. It is not reset when initId
     * reloads the lists.
     */
    var exampleIndex = 0

    fun initId(itemId : Int){
        // A negative id, or an id the manager returns nothing for, loads nothing and leaves the
        // lists and errorOccur untouched.
        if (itemId >= 0) {
            WordBitItemManager.getItem(itemId)?.run {
                setExampleList(this)
            }
        }
    }

    private fun setExampleList(data: Item3) {
        try {
            CLog.d("setExampleList : " + data.word)
            // The cast throws if the item data is not ItemDataWord, and the catch below then
            // reports it and flags errorOccur.
            val phrases = (data.itemData as ItemDataWord).phrases
            // Cleared before filling so that a reload does not append to earlier phrases.
            mExampleList.clear()
            mRawExampleList.clear()
            mMeanList.clear()
            mPinyinList.clear()
            mUserPinyinList.clear()
            phrases.forEach {
                // Pinyin layout: 0 example, 1 meaning, 2 pinyin, 3 user pinyin, 4 raw example.
                // Otherwise the raw example is at 2. A phrase with a meaning but too short to reach
                // that column uses its example as the raw entry.
                if(Feature.hasPinyin() || Feature.hasPinyinVariant()){
                    for (i in 0 until it.size) {
                        when(i){
                            0 -> mExampleList.add(it[i])
                            1 -> mMeanList.add(it[i])
                            2 -> mPinyinList.add(it[i])
                            3 -> mUserPinyinList.add(it[i])
                            4 -> {
                                if (TextUtils.isEmpty(it[i])) {
                                    mRawExampleList.add(it[0])
                                }
                                else {
                                    mRawExampleList.add(it[i])
                                }
                            }
                        }
                    }
                    // Example: a pinyin phrase [A, B, C] adds A, meaning B and pinyin C, and since
                    // no column 4 exists its raw entry is A.
                    if (it.size in 2..4) {
                        mRawExampleList.add(it[0])
                    }
                }
                else {
                    for (i in 0 until it.size) {
                        when (i) {
                            0 -> mExampleList.add(it[i])
                            1 -> mMeanList.add(it[i])
                            2 -> {
                                if (TextUtils.isEmpty(it[i])) {
                                    mRawExampleList.add(it[0])
                                } else {
                                    mRawExampleList.add(it[i])
                                }
                            }
                        }
                    }
                    // Example: [A, B] gives example A, meaning B and raw A, and [A, B, ""] also
                    // gives raw A through the empty check at column 2.
                    if (it.size == 2) {
                        mRawExampleList.add(it[0])
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Sends the failing item id so the event can be traced to its data.
            val bundle = Bundle()
            bundle.putInt("item_id", data.itemId)
            EventLogger.sendEventLog("example_cast_exception", bundle)
            _errorOccur.value = true
        }
    }


    fun requestExample(): Boolean {
        try {
            // Returns false once every raw example has been used.
            if (exampleIndex < mRawExampleList.size) {
                val example = mRawExampleList[exampleIndex]
                // If mMeanList is shorter than mRawExampleList this throws, and the catch turns
                // that into a false result.
                val mean = mMeanList[exampleIndex]
                // A blank example returns false without advancing exampleIndex, so later calls
                // stop at the same entry. Otherwise nextInt(9) + 1 gives 1..9, and each type gets
                // three of those nine values, a one-in-three chance.
                if (example.isNotBlank()) {
                    // 가중치 정책
                    var e_type = when(Random.nextInt(9) + 1) {
                        in 1..3 -> EXAMPLE_TYPE.TYPE_NORMAL
                        in 4..6 -> EXAMPLE_TYPE.TYPE_MEAN
                        else -> EXAMPLE_TYPE.TYPE_VOICE
                    }

                    // mean 이 없을 경우 음성으로 처리
                    if (mean.isBlank()) {
                        e_type = EXAMPLE_TYPE.TYPE_VOICE
                    }

                    // Advanced only when an example is published, so exampleIndex counts items
                    // actually handed out.
                    exampleIndex++
                    _example.value = ExampleItem(e_type, example, mean)
                    return true
                }
            }
        } catch (e: Exception) {
            // Failures here are only printed; they are not reported and do not set errorOccur.
            e.printStackTrace()
        }

        return false
    }

    fun changeNoneVoiceMode() {
        // The result is in 1..10. Values 1..5 pick the first option below and 6..10 pick the
        // second, an even chance.
        val random = Random.nextInt(10) + 1
        val preType = _example.value?.exampleType
        // The new type always differs from the current one. With no current item, or a TYPE_MEAN
        // one, it becomes TYPE_VOICE or TYPE_NORMAL.
        var e_type = when (preType) {
            EXAMPLE_TYPE.TYPE_NORMAL -> {
                when (random) {
                    in 1..5 -> EXAMPLE_TYPE.TYPE_MEAN
                    else -> EXAMPLE_TYPE.TYPE_VOICE
                }
            }
            EXAMPLE_TYPE.TYPE_VOICE -> {
                when (random) {
                    in 1..5 -> EXAMPLE_TYPE.TYPE_MEAN
                    else -> EXAMPLE_TYPE.TYPE_NORMAL
                }
            }
            else -> {
                when (random) {
                    in 1..5 -> EXAMPLE_TYPE.TYPE_VOICE
                    else -> EXAMPLE_TYPE.TYPE_NORMAL
                }
            }
        }

        // Keeps the current text and meaning. If nothing has been published yet, both become empty
        // strings.
        val example = _example.value?.exampleStr ?: ""
        val mean = _example.value?.meanStr ?: ""

        _example.value = ExampleItem(e_type, example, mean)
    }
}
