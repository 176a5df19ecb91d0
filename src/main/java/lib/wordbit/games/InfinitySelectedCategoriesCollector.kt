/*
 * Converts a stream of raw category JSON into lists of (id, category) pairs for a downstream
 * collector. A non-empty string is parsed directly. A null or empty string leads to building a
 * default, saving it under INFINITY_SELECTED_CATEGORY and reading it back before parsing. Each
 * incoming value produces exactly one downstream list.
 */
package lib.wordbit.games

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.data.WordBitItemManager

/**
 * Turns the stored infinity category JSON into (id, category) pairs, writing a default selection when none is stored.
 */
class InfinitySelectedCategoriesCollector(
    private val collector: FlowCollector<List<Pair<Int, String>>>,
    private val categories: List<Int>, private val settingRepository: GameSettingRepository
) : FlowCollector<String?>{
    override suspend fun emit(value: String?) {
        val jsonArray: JsonArray = if (!value.isNullOrEmpty()) {
            Gson().fromJson(value, JsonArray::class.java)
        } else {
            val mostStudiedCategory = GetAdjustedMostStudiedCategory()(true).let { WordBitItemManager.getCategory(it) }

            val jsonArray = JsonArray()
            // The most studied category's id decides the default: either every id in categories,
            // or only that one category. Ids that map to the same category are kept once, so [3,
            // 3, 7] gives at most two entries. An empty categories list stores [], which later
            // parses to an empty list instead of being regenerated.
            when (mostStudiedCategory.categoryId < 100) {
                true -> {
                    categories.map { i -> WordBitItemManager.getCategory(i) }
                        .distinctBy { it.categoryId }
                        .map { JsonObject().apply {
                            this.addProperty("id", it.categoryId)
                            this.addProperty("category", it.title)
                        } }
                        .forEach { jsonArray.add(it) }
                }
                false -> {
                    jsonArray.add(JsonObject().apply {
                        this.addProperty("id", mostStudiedCategory.categoryId)
                        this.addProperty("category", mostStudiedCategory.title)
                    })
                }
            }

            val json = Gson().toJson(jsonArray)
            // Written synchronously so the read below sees it; when the upstream flow watches this
            // key, the write also comes back as a new value.
            settingRepository.preferences.edit(commit = true) {
                putString("INFINITY_SELECTED_CATEGORY", json)
            }

            val result = settingRepository.preferences.getString("INFINITY_SELECTED_CATEGORY", json)
            Gson().fromJson(result, JsonArray::class.java)
        }

        val categoryPairs = jsonArray
            .map { it.asJsonObject }
            .map { it["id"].asInt to it["category"].asString }
        collector.emit(categoryPairs)
    }
}
