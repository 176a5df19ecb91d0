/*
 * Converts UserDataManager.UserMistakesData to and from a JSON object with nine keys: the seven
 * also used for grammar data plus combo and maxCombo. Adapters for Long, Int, List<Int> and
 * List<String> are resolved from the Moshi instance in the constructor and reused for every
 * matching field. fromJson gathers values into locals, then applies them to a default-constructed
 * object, so absent keys keep the defaults it sets. toJson always emits all nine keys in the same
 * order as the options table. Numeric fields refuse JSON null; list fields take it and store null.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDataManager_UserMistakesDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDataManager.UserMistakesData>() {
  /**
   * The index selectName returns comes from this order; combo is 7 and maxCombo is 8, matching the
   * when branches below.
   */
  val options: JsonReader.Options = JsonReader.Options.of("startTime", "duration",
      "quizList", "correctList", "failList", "currentIndex", "hintList", "combo", "maxCombo")

  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "startTime")

  val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "quizList")

  /**
   * Shared by currentIndex, combo and maxCombo, since all three are plain Ints.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentIndex")

  val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "hintList")

  /**
   * 54 equals 21 characters of "GeneratedJsonAdapter(", 32 for "UserDataManager.UserMistakesData"
   * and the closing ")".
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UserDataManager.UserMistakesData").append(')') }

  override fun fromJson(reader: JsonReader): UserDataManager.UserMistakesData {
    var startTime: Long? = null
    var quizList: List<Int>? = null
    var correctList: List<Int>? = null
    var failList: List<Int>? = null
    var currentIndex: Int? = null
    var hintList: List<String>? = null
    var combo: Int? = null
    var maxCombo: Int? = null
    // A list local can legitimately end up null after reading, so a separate flag marks whether
    // its key was seen at all.
    var quizListSet = false
    var correctListSet = false
    var failListSet = false
    var hintListSet = false
    var duration: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order; a key that appears twice is read twice and keeps its later
      // value.
      when (reader.selectName(options)) {
        0 -> startTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startTime", "startTime", reader)
        1 -> duration = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("duration", "duration", reader)
        2 -> {
          quizList = intListAdapter.fromJson(reader)
          quizListSet = true
        }
        3 -> {
          correctList = intListAdapter.fromJson(reader)
          correctListSet = true
        }
        4 -> {
          failList = intListAdapter.fromJson(reader)
          failListSet = true
        }
        5 -> currentIndex = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentIndex", "currentIndex", reader)
        6 -> {
          hintList = stringListAdapter.fromJson(reader)
          hintListSet = true
        }
        // combo and maxCombo follow the same rule as the other Ints: a present key with null value
        // throws instead of falling back to the default.
        7 -> combo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("combo",
            "combo", reader)
        8 -> maxCombo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCombo",
            "maxCombo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes whole nested values, so unknown keys holding objects or arrays
          // do not derail the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are assigned after construction, so only keys present in the input override the
    // constructor's values; for example, {"combo":5} changes combo alone.
    val result = UserDataManager.UserMistakesData()
    result.startTime = startTime ?: result.startTime
    result.duration = duration ?: result.duration
    // Gated on the flag: an explicit null overwrites the default list with null, but a missing key
    // leaves it as constructed.
    if (quizListSet) result.quizList = quizList
    if (correctListSet) result.correctList = correctList
    if (failListSet) result.failList = failList
    result.currentIndex = currentIndex ?: result.currentIndex
    if (hintListSet) result.hintList = hintList
    // combo and maxCombo fall back independently, so {"maxCombo":9} keeps the default combo and
    // sets maxCombo to 9.
    result.combo = combo ?: result.combo
    result.maxCombo = maxCombo ?: result.maxCombo
    return result
  }

  override fun toJson(writer: JsonWriter, value_: UserDataManager.UserMistakesData?) {
    // Writing a null object requires wrapping with nullSafe(); this method itself only handles a
    // present value.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("quizList")
    intListAdapter.toJson(writer, value_.quizList)
    writer.name("correctList")
    intListAdapter.toJson(writer, value_.correctList)
    writer.name("failList")
    intListAdapter.toJson(writer, value_.failList)
    writer.name("currentIndex")
    intAdapter.toJson(writer, value_.currentIndex)
    writer.name("hintList")
    stringListAdapter.toJson(writer, value_.hintList)
    // combo and maxCombo are written last, after hintList, matching the order of the options
    // table.
    writer.name("combo")
    intAdapter.toJson(writer, value_.combo)
    writer.name("maxCombo")
    intAdapter.toJson(writer, value_.maxCombo)
    writer.endObject()
  }
}
