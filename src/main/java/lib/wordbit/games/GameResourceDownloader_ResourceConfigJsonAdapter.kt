/*
 * Reads and writes the game resource configuration as a JSON object with the keys loading_img,
 * fonts, imgs, lotties, bgm and effects. fromJson reads the keys in any order and skips unknown
 * ones. It records which keys were seen in a bit mask and builds the object directly when all six
 * were seen. Otherwise it uses the Kotlin defaults constructor and passes the mask to it. toJson
 * always writes the six keys in a fixed order.
 */
package lib.wordbit.games

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import lib.wordbit.games.GameResourceDownloader.ResourceConfig
import lib.wordbit.games.GameResourceDownloader.ResourceItem

/**
 * ResourceConfig JSON을 파싱합니다.
 * - Moshi 연동을 위해 생성된 어댑터 클래스입니다.
 *
 */
class GameResourceDownloader_ResourceConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResourceConfig>() {
    /**
     * The index of each name here is the branch number used in fromJson: 0 is loading_img and 5 is
     * effects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loading_img",
        "fonts", "imgs", "lotties", "bgm", "effects")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "loading_img")

    private val listOfResourceItemAdapter:
            JsonAdapter<List<ResourceItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ResourceItem::class.java),
            emptySet(), "fonts")

    /**
     * This is looked up on first need and then reused. Volatile makes a value stored by one thread
     * visible to the others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ResourceConfig>? = null

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("GameResourceDownloader.ResourceConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): ResourceConfig {
        var loadingImg: String? = null
        var fonts: List<ResourceItem>? = null
        var imgs: List<ResourceItem>? = null
        var lotties: List<ResourceItem>? = null
        var bgm: List<ResourceItem>? = null
        var effects: List<ResourceItem>? = null
        // Starts with every bit set. Reading field n clears bit n, from bit 0 for loading_img to
        // bit 5 for effects, so any bit still set marks a field that was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options gives -1, and both the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with an explicit JSON null fails here, unlike a
                    // missing key, which leaves its mask bit set.
                    loadingImg = stringAdapter.fromJson(reader) ?: throw unexpectedNull("loading_img",
                        "loading_img", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fonts = listOfResourceItemAdapter.fromJson(reader) ?:
                            throw unexpectedNull("fonts", "fonts", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    imgs = listOfResourceItemAdapter.fromJson(reader) ?:
                            throw unexpectedNull("imgs", "imgs", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lotties = listOfResourceItemAdapter.fromJson(reader) ?: throw unexpectedNull("lotties", "lotties", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bgm = listOfResourceItemAdapter.fromJson(reader) ?:
                            throw unexpectedNull("bgm", "bgm", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    effects = listOfResourceItemAdapter.fromJson(reader) ?: throw unexpectedNull("effects", "effects",
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // When all six fields are read, the low six bits are cleared: -1 and not 0x3f gives
        // 0xffffffc0, so the casts are safe and the primary constructor is used.
        return if (mask0 == 0xffffffc0.toInt()) {
            ResourceConfig(
                loadingImg = loadingImg as String,
                    fonts = fonts as List<ResourceItem>,
                    imgs = imgs as List<ResourceItem>,
                    lotties = lotties as List<ResourceItem>,
                    bgm = bgm as List<ResourceItem>,
                    effects = effects as List<ResourceItem>
            )
        } else {
            // The synthetic constructor takes the six values, then the mask, then a marker. Each
            // set bit makes it use the declared default for that parameter. For example, if only
            // bgm is missing, bit 4 stays set and the mask is 0xffffffd0.
            val localConstructor: Constructor<ResourceConfig> = this.constructorRef ?:
            ResourceConfig::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only tells this constructor
            // apart from the primary one.
            localConstructor.newInstance(
                loadingImg,
                fonts,
                imgs,
                lotties,
                bgm,
                effects,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected here rather than written as JSON null. The nested lists are written
     * by the same list adapter that reads them.
     */
    override fun toJson(writer: JsonWriter, value_: ResourceConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loading_img")
        stringAdapter.toJson(writer, value_.loadingImg)

        writer.name("fonts")
        listOfResourceItemAdapter.toJson(writer, value_.fonts)

        writer.name("imgs")
        listOfResourceItemAdapter.toJson(writer, value_.imgs)

        writer.name("lotties")
        listOfResourceItemAdapter.toJson(writer, value_.lotties)

        writer.name("bgm")
        listOfResourceItemAdapter.toJson(writer, value_.bgm)

        writer.name("effects")
        listOfResourceItemAdapter.toJson(writer, value_.effects)

        writer.endObject()
    }
}
