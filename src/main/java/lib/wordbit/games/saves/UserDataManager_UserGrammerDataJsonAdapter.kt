/*
 * Converts UserDataManager.UserGrammerData to and from a JSON object with the keys startTime,
 * duration, quizList, correctList, failList, currentIndex and hintList. The Moshi adapters are
 * obtained once in the constructor, and fields of the same type share one adapter. fromJson
 * collects values into locals in whatever order the keys arrive, then copies them onto a freshly
 * constructed object, so keys missing from the input keep that object's defaults. toJson writes
 * all seven keys in a fixed order. Scalars reject JSON null, while lists accept it.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDataManager_UserGrammerDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDataManager.UserGrammerData>() {
  /**
   * selectName returns the position of a matched name in this list, so the numbers in fromJson's
   * when branches must follow this order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("startTime", "duration",
      "quizList", "correctList", "failList", "currentIndex", "hintList")

  /**
   * One Long adapter serves both startTime and duration; the trailing string is the property name
   * Moshi uses when reporting errors.
   */
  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "startTime")

  val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "quizList")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentIndex")

  val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "hintList")

  /**
   * Capacity 53 is the exact length of the text: 21 characters for "GeneratedJsonAdapter(", 31 for
   * the class name and 1 for ")".
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("UserDataManager.UserGrammerData").append(')') }

  override fun fromJson(reader: JsonReader): UserDataManager.UserGrammerData {
    var startTime: Long? = null
    var quizList: List<Int>? = null
    var correctList: List<Int>? = null
    var failList: List<Int>? = null
    var currentIndex: Int? = null
    var hintList: List<String>? = null
    // These flags record that a list key appeared even when its value was JSON null, which a null
    // check on the local alone could not tell apart from an absent key.
    var quizListSet = false
    var correctListSet = false
    var failListSet = false
    var hintListSet = false
    var duration: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each occurrence is read and the last one wins.
      when (reader.selectName(options)) {
        // A JSON null here throws a JsonDataException naming the field and the reader's path,
        // rather than silently keeping the default.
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both steps are needed: skipping only the name would leave its value as the next token,
          // and skipValue consumes a nested object or array whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the defaults; for input {"currentIndex":3}, the result
    // has currentIndex 3 and every other field as the constructor set it.
    val result = UserDataManager.UserGrammerData()
    result.startTime = startTime ?: result.startTime
    result.duration = duration ?: result.duration
    // {"quizList":null} sets quizList to null, while a missing quizList leaves the default
    // untouched.
    if (quizListSet) result.quizList = quizList
    if (correctListSet) result.correctList = correctList
    if (failListSet) result.failList = failList
    result.currentIndex = currentIndex ?: result.currentIndex
    if (hintListSet) result.hintList = hintList
    return result
  }

  override fun toJson(writer: JsonWriter, value_: UserDataManager.UserGrammerData?) {
    // Callers that must write a null object should wrap this adapter with nullSafe(), which writes
    // JSON null instead of reaching this check.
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
    writer.endObject()
  }
}
