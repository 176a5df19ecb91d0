/*
 * Reads one item row from a Cursor into fixed fields at construction, decoding the data column
 * first when the app reports encoded data. getText returns the display text. With the localized or
 * alternate text features on, it parses the data JSON, picks a lettered column by mimetype name
 * and caches any non-empty result. Otherwise it returns the content with tags stripped. Equality
 * and hashing use the ids, content and decoded data only.
 */
package lib.wordbit.data.data3

import android.database.Cursor
import android.text.TextUtils
import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.Feature
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.utils.TagsHandler
import org.json.JSONException
import org.json.JSONObject

/**
 * Every field is read from the cursor's current row during construction, so the cursor must be
 * positioned before the object is built.
 */
data class SimpleItem3(private val cursor: Cursor) {

    // item column names
    private val categoryKey = "category_id"
    var categoryId: Int = cursor.getInt(cursor.getColumnIndex(categoryKey))
        @JvmName("categoryIdValue") get
        private set

    private val itemKey = "item_id"
    var itemId: Int = cursor.getInt(cursor.getColumnIndex(itemKey))
        @JvmName("itemIdValue") get
        private set

    private val mimetypeKey = "mimetype_id"
    private var mimetypeId: Int = cursor.getInt(cursor.getColumnIndex("mimetype_id"))

    private val contentKey = "content"
    private var content: String = cursor.getString(cursor.getColumnIndex("content"))

    private val dataKey = "data"
    private val mimetypeName: String = WordBitItemManager.getMimetypeName(mimetypeId)
    /**
     * Decoding happens once here, so data holds the decoded text whenever the app reported encoded
     * data at construction.
     */
    private val data: String = if (AppManager.getInstance2().isDataEncoded()) {
        cursor.getString(cursor.getColumnIndex("data")).let {
            DataDecoder.decode2(it)
        }
    } else {
        cursor.getString(cursor.getColumnIndex("data"))
    }
    private var localizedText: String? = null
    private var altText: String? = null

    fun getCategoryId(): Int {
        return categoryId
    }

    /**
     * Only the mimetype names data_ar, data_he and data_arhe_elem have alternate text, taken from
     * column "e"; every other type gives an empty string.
     */
    fun getAltText(jData: JSONObject): String {
        when (mimetypeName) {
            "data_ar", "data_he", "data_arhe_elem" -> {
                return parseColumn2("e", jData)
            }
        }
        return ""
    }

    @get:JvmName("textValue")
    val text: String get() = getText()

    fun getText(): String {
        val firstColumn = TagsHandler.stripTags(content)
        if (Feature.isLocalizedTextEnabled() || Feature.isAltTextEnabled()) {
            // Both caches stay null when their lookups return empty strings, so for such items the
            // data JSON is parsed again on every call.
            if ((altText == null) && (localizedText == null)) {
                val jData = JSONObject(data)
                getLocalizedText(jData).let {
                    if (TextUtils.isEmpty(it) == false) {
                        localizedText = it
                    }
                }
                getAltText(jData).let {
                    if (TextUtils.isEmpty(it) == false) {
                        altText = it
                    }
                }
            }
            // The order is alternate text, then localized text, then content as stored rather than
            // the tag-stripped firstColumn.
            return if (altText == null) {
                if (localizedText == null)
                    content
                else
                    localizedText!!
            } else {
                altText!!
            }
        } else {
            return firstColumn
        }
    }

    fun getItemId(): Int {
        return itemId
    }

    /**
     * Replaces the data-class equality so the cursor is ignored; hashCode below combines the same
     * five fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleItem3) return false
        return categoryId == other.categoryId && itemId == other.itemId &&
            mimetypeId == other.mimetypeId && content == other.content && data == other.data
    }

    override fun hashCode(): Int {
        var result = categoryId
        result = 31 * result + itemId
        result = 31 * result + mimetypeId
        result = 31 * result + content.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    /**
     * Column by mimetype: "l" for data_de, data_fr, data_it and data_es, "e" for data_eu_elem and
     * "j" for data_jp; any other type gives an empty string.
     */
    fun getLocalizedText(jData: JSONObject): String {
        when (mimetypeName) {
            "data_de", "data_fr", "data_it", "data_es" -> {
                return parseColumn2("l", jData)
            }
            "data_eu_elem" -> {
                return parseColumn2("e", jData)
            }
            "data_jp" -> {
                return parseColumn2("j", jData)
            }
        }
        return ""
    }

    /**
     * Returns the string under the key, or logs and returns an empty string when the key is
     * missing.
     */
    fun parseColumn2(column: String, jData: JSONObject): String {
        var value: String = ""
        try {
            try {
                value = jData.getString(column)
            } catch (e: JSONException) {
                CLog.d("parseColumn() fail get column: $column")
                return value
            }
            CLog.d("value : $value")
        } catch (e: JSONException) {
            CLog.d("parseColumn() fail get column: $column")
        } catch (e: Throwable) {
        }

        return value
    }
}
