/*
 * Converts SaveData to and from a JSON object whose single key "wordSearch" holds a map from
 * string keys to NewWordSearchData values. Each value goes through the adapter Moshi resolves for
 * that type. This field has no fallback, so reading fails if the key is missing or null.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import lib.wordbit.games.saves.UserDataManager.NewWordSearchData
import lib.wordbit.games.saves.UserDataManager.SaveData

class UserDataManager_SaveDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaveData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("wordSearch")

    /**
     * The adapter is built for HashMap specifically, so the map read back is a HashMap.
     */
    private val wordSearchAdapter: JsonAdapter<HashMap<String, NewWordSearchData>> =
        moshi.adapter(Types.newParameterizedType(HashMap::class.java, String::class.java,
            NewWordSearchData::class.java), emptySet(), "wordSearch")

    public override fun fromJson(reader: JsonReader): SaveData {
        var wordSearch: HashMap<String, NewWordSearchData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    wordSearch = wordSearchAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("wordSearch", "wordSearch", reader)
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty here, while a key holding JSON null has already
        // thrown unexpectedNull above.
        return SaveData(
            wordSearch = wordSearch ?: throw Util.missingProperty("wordSearch", "wordSearch",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SaveData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wordSearch")
        wordSearchAdapter.toJson(writer, value_.wordSearch)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name and 1 for ")".
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserDataManager.SaveData").append(')')
    }

}
