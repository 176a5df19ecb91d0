/*
 * Toggles one category, or a group of categories, in the JSON array stored under DEFAULT_CATEGORY,
 * then writes the result back. Each stored entry is an object with id and category fields, and a
 * missing or null preference starts from an empty list. Each toggle also sends a select or except
 * event log, keyed by the category id or by 50 for the group case.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

private class DefaultCategorySaver(private val category: lib.wordbit.games.GameCategory) {
    operator fun invoke() {
        val prefs: SharedPreferences = SharedPreferenceManager.getPrefs()
        val defaultCategoryString = prefs.getString("DEFAULT_CATEGORY", null)

        val newDefaultCategories = when (category) {
            is lib.wordbit.games.GameCategory.Normal -> {
                val categoryObj = JsonObject().apply {
                    addProperty("id", category.id)
                    addProperty("category", category.name)
                }
                val prevList = Gson().fromJson<JsonArray>(
                    defaultCategoryString,
                    JsonArray::class.java
                ) ?: JsonArray()

                // JsonObject equality compares all properties, so a stored entry matches only if
                // both id and name agree.
                if (prevList.contains(categoryObj)) {
                    EventLogger.sendEventLog("game_main_setting_except_level_${category.id}")
                    // The last remaining entry is never removed, so this branch keeps at least one
                    // item in the array.
                    if (prevList.size() > 1) {
                        prevList.remove(categoryObj)
                    }
                } else {
                    prevList.add(categoryObj)
                    EventLogger.sendEventLog("game_main_setting_select_level_${category.id}")
                }
                prevList
            }
            is lib.wordbit.games.GameCategory.Beginner -> {
                val newDefaultCategories = category.categories.map {
                    JsonObject().apply {
                        addProperty("id", it.first)
                        addProperty("category", it.second)
                    }
                }
                // The group branch works on a mutable list copy, so the stored array is rebuilt
                // from it on write.
                val categories = Gson().fromJson<JsonArray>(
                    defaultCategoryString,
                    JsonArray::class.java
                )?.toMutableList() ?: mutableListOf()
                // If every group entry is already stored, the group is removed unless the stored
                // list is exactly the group (compared sorted by id). For example, stored [1,2,3]
                // with group [1,2] becomes [3], while stored [2,1] stays as it is.
                if (categories.containsAll(newDefaultCategories)) {
                    EventLogger.sendEventLog("game_main_setting_except_level_50")
                    if (categories.sortedBy { it.asJsonObject.get("id").asInt } != newDefaultCategories.sortedBy { it.asJsonObject.get("id").asInt }) {
                        categories.removeAll(newDefaultCategories)
                    }
                } else {
                    // Only entries not yet stored are appended, so this step adds no duplicates.
                    categories.addAll(newDefaultCategories.filterNot { categories.contains(it) })
                    EventLogger.sendEventLog("game_main_setting_select_level_50")
                }
                categories
            }
        }
        // The Gson serialization of the updated list replaces the old string.
        SharedPreferenceManager.putString2("DEFAULT_CATEGORY", Gson().toJson(newDefaultCategories))
    }
}
