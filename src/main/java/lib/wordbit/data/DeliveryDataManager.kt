package lib.wordbit.data

import lib.page.core.BaseApplication2
import org.json.JSONArray
import org.json.JSONObject
import java.util.Hashtable

/**
 * The delivery categories the app ships (assets/delivery_category.json): the kinds of card sets
 * that can be delivered to the user (reviews, matching and the others), grouped by subject. The
 * user's choices about them are kept in the deliv_category table of user.db.
 */
object DeliveryDataManager {
    const val ASSET_NAME = "delivery_category.json"

    @JvmField
    val instance: DeliveryDataManager = this

    @JvmStatic
    fun getInstance(): DeliveryDataManager = this

    private val asset: JSONObject by lazy {
        JSONObject(BaseApplication2.getAppContext().assets.open(ASSET_NAME).bufferedReader().use { it.readText() })
    }

    private fun rows(key: String): List<Hashtable<String, String>> {
        val array: JSONArray = asset.optJSONArray(key) ?: return emptyList()
        return (0 until array.length()).map { i ->
            val row = array.getJSONObject(i)
            Hashtable<String, String>().apply { row.keys().forEach { k -> put(k, row.getString(k)) } }
        }
    }

    /** Every category in the assets, each row keyed by the deliv_category column names (DeliveryCategory.InfoColumns). */
    fun getAssetCategories(): List<Hashtable<String, String>> = rows("categories")

    /** The categories the delivery menu opens in DeliveryOthersActivity: all but the reviews (type 0), which have rows of their own. */
    fun getCategories(): List<Hashtable<String, String>> = getAssetCategories().filter { it["type"] != "0" }

    fun getDeliveryCategoryList(): List<Hashtable<String, String>> = getSubjects()

    fun getDataManager(): DeliveryDataManager = this

    /** The units a delivery category is split into (unit_code, unit_name, unit_count), if it has any. */
    fun getUnitList(categoryCode: Int): List<Hashtable<String, String>> =
        rows("units").filter { it["category_code"] == categoryCode.toString() }

    /**
     * The cards of a delivery category (main_content, TTS_main_content, meaning, example1,
     * explanation, image_1, word), each with the category's name.
     */
    fun getContents(categoryCode: String): List<Hashtable<String, String>> {
        val name = getAssetCategories().firstOrNull { it["category_code"] == categoryCode }?.get("category_name") ?: ""
        return rows("contents").filter { it["category_code"] == categoryCode }.onEach { it["category_name"] = name }
    }

    /** The subjects the categories are grouped under (subject_code, subject_name). */
    fun getSubjects(): List<Hashtable<String, String>> = rows("subjects")

    fun getCategoryIconByCode(categoryCode: String): String? =
        getAssetCategories().firstOrNull { it["category_code"] == categoryCode }?.get("icon")

    fun isAvailable(): Boolean = getAssetCategories().isNotEmpty()

    /** Whether categories besides the reviews (type other than 0) are shipped. */
    fun isUseDeliveryOtherCategoryMenu(): Boolean =
        getAssetCategories().any { it["type"] != "0" }
}
