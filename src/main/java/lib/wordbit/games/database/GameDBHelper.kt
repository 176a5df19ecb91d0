package lib.wordbit.games.database

import android.content.Context
import lib.page.core.BaseApplication2
import org.json.JSONArray
import java.io.Serializable

/**
 * The common mistakes items, read once from assets/games/common_mistakes.json: each has a subject,
 * a question, the correct and the wrong sentence (the word in question marked with <fg>…</fg>).
 */
class GameDBHelper private constructor(context: Context) {

    class MistakeData(
        private val id: Int,
        private val subject: String,
        private val question: String,
        private val correctText: String?,
        private val wrongText: String?
    ) : Serializable {
        fun getId(): Int = id
        fun getSubject(): String = subject
        fun getQuestion(): String = question
        fun getCorrectText(): String? = correctText
        fun getWrongText(): String? = wrongText
    }

    private val items: Map<Int, MistakeData> by lazy {
        val json = context.assets.open(ASSET).bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        (0 until array.length()).map { array.getJSONObject(it) }.associate {
            val id = it.getInt("id")
            id to MistakeData(
                id,
                it.getString("subject"),
                it.getString("question"),
                it.optString("correct", null),
                it.optString("wrong", null)
            )
        }
    }

    /** The ids of every item, in the file's order. */
    fun getMistakeList(): List<Int> = items.keys.toList()

    fun findMistakeItem(id: Int): MistakeData? = items[id]

    companion object {
        private const val ASSET = "games/common_mistakes.json"

        @Volatile
        private var INSTANCE: GameDBHelper? = null

        fun getInstance(): GameDBHelper =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: GameDBHelper(BaseApplication2.getAppContext()).also { INSTANCE = it }
            }
    }
}
