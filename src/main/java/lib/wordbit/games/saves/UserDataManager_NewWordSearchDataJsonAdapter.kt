/*
 * Converts NewWordSearchData to and from a flat JSON object of eighteen named fields. fromJson
 * reads each known key into a local nullable, then builds the object with its no-argument
 * constructor. It overwrites only the properties whose keys appeared, so absent keys keep whatever
 * the constructor set. toJson writes all eighteen keys in the same fixed order. One Int adapter
 * and one Long adapter are shared by every field of those types.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import lib.wordbit.games.saves.UserDataManager.NewWordSearchData

class UserDataManager_NewWordSearchDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewWordSearchData>() {
    /**
     * The position in this list is the index selectName returns, and the when branches below
     * depend on it. A new key needs an entry here and a branch with the matching index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isMoshi", "scoreScale", "combo", "feverStack", "maxCombo", "score",
            "totalScore", "start", "lineCount", "matchCount", "stage", "hBlock", "vBlock", "limit",
            "level", "characterDefSize", "duration", "correctList")

    private val isMoshiAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isMoshi")

    private val scoreScaleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "scoreScale")

    /**
     * This single adapter serves every Int field, not just combo, whatever name is passed in.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "combo")

    /**
     * This adapter serves both start and duration.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "start")

    /**
     * The element type is the boxed Integer class because generic list elements cannot be
     * primitive. Reads produce a List<Int>.
     */
    private val correctListAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), emptySet(),
            "correctList")

    /**
     * Each local stays null until its key is read, which is how an absent key is told apart from a
     * present one.
     */
    public override fun fromJson(reader: JsonReader): NewWordSearchData {
        var isMoshi: Boolean? = null
        var scoreScale: Double? = null
        var combo: Int? = null
        var feverStack: Int? = null
        var maxCombo: Int? = null
        var score: Int? = null
        var totalScore: Int? = null
        var start: Long? = null
        var lineCount: Int? = null
        var matchCount: Int? = null
        var stage: Int? = null
        var hBlock: Int? = null
        var vBlock: Int? = null
        var limit: Int? = null
        var level: Int? = null
        var characterDefSize: Int? = null
        var duration: Long? = null
        var correctList: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws here rather than falling back to the
                    // default. Only a missing key falls back.
                    isMoshi = isMoshiAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isMoshi", "isMoshi", reader)
                }
                1 -> {
                    scoreScale = scoreScaleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scoreScale", "scoreScale", reader)
                }
                2 -> {
                    combo = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("combo", "combo", reader)
                }
                3 -> {
                    feverStack = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("feverStack", "feverStack", reader)
                }
                4 -> {
                    maxCombo = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("maxCombo", "maxCombo", reader)
                }
                5 -> {
                    score = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("score", "score", reader)
                }
                6 -> {
                    totalScore = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalScore", "totalScore", reader)
                }
                7 -> {
                    start = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("start", "start", reader)
                }
                8 -> {
                    lineCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lineCount", "lineCount", reader)
                }
                9 -> {
                    matchCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("matchCount", "matchCount", reader)
                }
                10 -> {
                    stage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stage", "stage", reader)
                }
                11 -> {
                    hBlock = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hBlock", "hBlock", reader)
                }
                12 -> {
                    vBlock = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vBlock", "vBlock", reader)
                }
                13 -> {
                    limit = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("limit", "limit", reader)
                }
                14 -> {
                    level = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("level", "level", reader)
                }
                15 -> {
                    characterDefSize = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("characterDefSize", "characterDefSize",
                                    reader)
                }
                16 -> {
                    duration = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                17 -> {
                    // The value must be a JSON array read by the list adapter. A null in place of
                    // the array throws like the scalar fields do.
                    correctList = correctListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("correctList", "correctList", reader)
                }
            }
        }
        reader.endObject()
        // Example: input {"combo":3} yields an object whose combo is 3 and whose other seventeen
        // properties hold the constructor's values. A later toJson then writes all eighteen keys,
        // so round-tripping fills in every absent field.
        return NewWordSearchData().apply {
            this.isMoshi = isMoshi ?: this.isMoshi
            this.scoreScale = scoreScale ?: this.scoreScale
            this.combo = combo ?: this.combo
            this.feverStack = feverStack ?: this.feverStack
            this.maxCombo = maxCombo ?: this.maxCombo
            this.score = score ?: this.score
            this.totalScore = totalScore ?: this.totalScore
            this.start = start ?: this.start
            this.lineCount = lineCount ?: this.lineCount
            this.matchCount = matchCount ?: this.matchCount
            this.stage = stage ?: this.stage
            this.hBlock = hBlock ?: this.hBlock
            this.vBlock = vBlock ?: this.vBlock
            this.limit = limit ?: this.limit
            this.level = level ?: this.level
            this.characterDefSize = characterDefSize ?: this.characterDefSize
            this.duration = duration ?: this.duration
            this.correctList = correctList ?: this.correctList
        }
    }

    /**
     * Every property is written on each call, with no key left out, so the output always carries
     * all eighteen names.
     */
    public override fun toJson(writer: JsonWriter, value_: NewWordSearchData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isMoshi")
        isMoshiAdapter.toJson(writer, value_.isMoshi)
        writer.name("scoreScale")
        scoreScaleAdapter.toJson(writer, value_.scoreScale)
        writer.name("combo")
        intAdapter.toJson(writer, value_.combo)
        writer.name("feverStack")
        intAdapter.toJson(writer, value_.feverStack)
        writer.name("maxCombo")
        intAdapter.toJson(writer, value_.maxCombo)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("totalScore")
        intAdapter.toJson(writer, value_.totalScore)
        writer.name("start")
        longAdapter.toJson(writer, value_.start)
        writer.name("lineCount")
        intAdapter.toJson(writer, value_.lineCount)
        writer.name("matchCount")
        intAdapter.toJson(writer, value_.matchCount)
        writer.name("stage")
        intAdapter.toJson(writer, value_.stage)
        writer.name("hBlock")
        intAdapter.toJson(writer, value_.hBlock)
        writer.name("vBlock")
        intAdapter.toJson(writer, value_.vBlock)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("characterDefSize")
        intAdapter.toJson(writer, value_.characterDefSize)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("correctList")
        // The list is written as a JSON array through the same adapter used for reading it.
        correctListAdapter.toJson(writer, value_.correctList)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 for "GeneratedJsonAdapter(", 33 for the class name and
     * 1 for ")" gives 55.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("UserDataManager.NewWordSearchData").append(')')
    }

}
