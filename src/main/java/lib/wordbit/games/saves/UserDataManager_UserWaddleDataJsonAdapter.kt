/*
 * Converts UserDataManager.UserWaddleData to and from a JSON object with nine keys: startTime,
 * duration, spellCount, wordList, correctList, failList, currentHistory, currentIndex and
 * hintList. Besides shared adapters for Long, Int, List<Int> and List<String>, it obtains one for
 * a List of UserDataManager.HintHistory, leaving the element format to whatever adapter Moshi
 * resolves for that type. fromJson reads keys in any order into locals and afterwards copies them
 * onto a default-constructed object, so keys that are absent keep the defaults. toJson writes all
 * nine keys in a fixed order. startTime, duration, spellCount and currentIndex reject JSON null,
 * while the four lists and hintList accept it.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDataManager_UserWaddleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDataManager.UserWaddleData>() {
  /**
   * The positions in this list are the numbers matched in fromJson's when, from startTime at 0 to
   * hintList at 8; reordering one side alone would route values to the wrong fields.
   */
  val options: JsonReader.Options = JsonReader.Options.of("startTime", "duration",
      "spellCount", "wordList", "correctList", "failList", "currentHistory", "currentIndex",
      "hintList")

  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "startTime")

  /**
   * Serves both spellCount and currentIndex.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "spellCount")

  /**
   * Serves wordList, correctList and failList.
   */
  val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "wordList")

  /**
   * Used only for currentHistory; unlike the other save types, hintList here is not a list of
   * strings.
   */
  val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "currentHistory")

  /**
   * Each HintHistory element is read and written by the adapter Moshi supplies for that class, so
   * changing HintHistory's shape changes the nested JSON here.
   */
  val hintHistoryListAdapter: JsonAdapter<List<UserDataManager.HintHistory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserDataManager.HintHistory::class.java),
          emptySet(), "hintList")

  /**
   * 52 is exactly 21 for "GeneratedJsonAdapter(", 30 for "UserDataManager.UserWaddleData" and 1
   * for ")".
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UserDataManager.UserWaddleData").append(')') }

  override fun fromJson(reader: JsonReader): UserDataManager.UserWaddleData {
    var startTime: Long? = null
    var spellCount: Int? = null
    var wordList: List<Int>? = null
    var correctList: List<Int>? = null
    var failList: List<Int>? = null
    var currentHistory: List<String>? = null
    var currentIndex: Int? = null
    var hintList: List<UserDataManager.HintHistory>? = null
    // One flag per nullable field, set when its key is seen, so that a key given as null can be
    // told apart from a key that is missing.
    var wordListSet = false
    var correctListSet = false
    var failListSet = false
    var currentHistorySet = false
    var hintListSet = false
    var duration: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value replaces the earlier one, and for lists the flag stays
      // set.
      when (reader.selectName(options)) {
        0 -> startTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startTime", "startTime", reader)
        1 -> duration = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("duration", "duration", reader)
        // A null spellCount in the JSON throws a JsonDataException with the field name and reader
        // path instead of being treated as missing.
        2 -> spellCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("spellCount", "spellCount", reader)
        3 -> {
          wordList = intListAdapter.fromJson(reader)
          wordListSet = true
        }
        4 -> {
          correctList = intListAdapter.fromJson(reader)
          correctListSet = true
        }
        5 -> {
          failList = intListAdapter.fromJson(reader)
          failListSet = true
        }
        6 -> {
          currentHistory = stringListAdapter.fromJson(reader)
          currentHistorySet = true
        }
        7 -> currentIndex = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentIndex", "currentIndex", reader)
        // hintList may hold a JSON null, which is stored as null once the flag is set.
        8 -> {
          hintList = hintHistoryListAdapter.fromJson(reader)
          hintListSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object starts from its constructor's values; for input {"spellCount":4,"wordList":null},
    // spellCount becomes 4, wordList becomes null, and every other field stays at its default.
    val result = UserDataManager.UserWaddleData()
    result.startTime = startTime ?: result.startTime
    result.duration = duration ?: result.duration
    // Elvis fallback keeps the constructor's spellCount when the key was absent, since a present
    // null would already have thrown.
    result.spellCount = spellCount ?: result.spellCount
    if (wordListSet) result.wordList = wordList
    if (correctListSet) result.correctList = correctList
    if (failListSet) result.failList = failList
    // currentHistory is replaced only when its key appeared, even if its value was null.
    if (currentHistorySet) result.currentHistory = currentHistory
    result.currentIndex = currentIndex ?: result.currentIndex
    // hintList is assigned last, after currentIndex, following the same order as the options
    // table.
    if (hintListSet) result.hintList = hintList
    return result
  }

  override fun toJson(writer: JsonWriter, value_: UserDataManager.UserWaddleData?) {
    // This method does not accept a null object; writing null requires wrapping the adapter with
    // nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("spellCount")
    intAdapter.toJson(writer, value_.spellCount)
    writer.name("wordList")
    intListAdapter.toJson(writer, value_.wordList)
    writer.name("correctList")
    intListAdapter.toJson(writer, value_.correctList)
    writer.name("failList")
    intListAdapter.toJson(writer, value_.failList)
    writer.name("currentHistory")
    stringListAdapter.toJson(writer, value_.currentHistory)
    writer.name("currentIndex")
    intAdapter.toJson(writer, value_.currentIndex)
    // Each HintHistory element is written through the element adapter that hintHistoryListAdapter
    // holds.
    writer.name("hintList")
    hintHistoryListAdapter.toJson(writer, value_.hintList)
    writer.endObject()
  }
}
