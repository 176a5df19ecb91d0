/*
 * Converts HintHistory to and from a JSON object with the keys "state" and "alphabet", handing
 * each value to the adapter Moshi supplies for its type. fromJson records in a bit mask which keys
 * it read. When both keys arrived, it calls the primary constructor. Otherwise it calls a Kotlin
 * defaults constructor, found by reflection and cached in constructorRef. toJson always writes
 * both keys.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import lib.wordbit.games.saves.UserDataManager.HintHistory
import lib.wordbit.games.waddle.WaddleKeyButton

class UserDataManager_HintHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HintHistory>() {
    /**
     * The position of each key here is the index selectName returns: 0 for "state" and 1 for
     * "alphabet".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "alphabet")

    private val stateAdapter: JsonAdapter<WaddleKeyButton.State> =
        moshi.adapter(WaddleKeyButton.State::class.java, emptySet(), "state")

    private val alphabetAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "alphabet")

    @Volatile
    private var constructorRef: Constructor<HintHistory>? = null

    public override fun fromJson(reader: JsonReader): HintHistory {
        var state: WaddleKeyButton.State? = null
        var alphabet: String? = null
        // The mask starts with every bit set. Bit 0 is cleared when "state" is read and bit 1 when
        // "alphabet" is read, so a bit still set marks a parameter the constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with an explicit JSON null throws instead of leaving state
                    // unset.
                    state = stateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("state", "state", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    alphabet = alphabetAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("alphabet", "alphabet", reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, meaning both keys arrived and the casts below cannot
        // fail.
        if (mask0 == -4) {
            return HintHistory(
                state = state as WaddleKeyButton.State,
                alphabet = alphabet as String
            )
        }
        // Some properties were absent: let the defaults constructor fill them in from the bit mask
        val localConstructor: Constructor<HintHistory> = this.constructorRef
            ?: HintHistory::class.java.getDeclaredConstructor(WaddleKeyButton.State::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // With only "state" present the mask is -2, so bit 1 stays set and the constructor uses
        // alphabet's default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            state,
            alphabet,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: HintHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("alphabet")
        alphabetAdapter.toJson(writer, value_.alphabet)
        writer.endObject()
    }

    /**
     * The capacity of 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for the class
     * name and 1 for ")".
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UserDataManager.HintHistory").append(')')
    }

}
