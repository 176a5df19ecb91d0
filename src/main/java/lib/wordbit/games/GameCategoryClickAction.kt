/*
 * Toggles a clicked category in the selection stored under DEFAULT_CATEGORY, a JSON array of
 * objects holding an id and a category name, then writes the array back. A beginner entry toggles
 * its whole group of pairs at once, and a normal entry toggles one object. Each path logs a select
 * or except event, and a removal is skipped when it would leave the selection empty.
 */
package lib.wordbit.games

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

private fun gameCategoryClickAction(category: GameCategory) {
    val jsonText = SharedPreferenceManager.getPrefs().getString("DEFAULT_CATEGORY", null)
    val newCat = when (category) {
        is GameCategory.Beginner -> {
            val newSelection = category.categories.map {
                JsonObject().apply {
                    addProperty("id", it.first)
                    addProperty("category", it.second)
                }
            }
            // A missing stored string makes fromJson return null, which falls back to an empty
            // list.
            val jsonLearn = Gson().fromJson(jsonText, JsonArray::class.java)?.toMutableList() ?: mutableListOf()
            // JsonObject equality compares content, so the group counts as selected only when
            // every pair is stored with the same id and name.
            if (jsonLearn.containsAll(newSelection)) {
                EventLogger.sendEventLog("game_main_setting_except_level_50")

                // Only deselect when other categories would remain selected.
                if (jsonLearn.sortedBy { element -> element.asJsonObject.get("id").asInt } != newSelection.sortedBy { element -> element.asJsonObject.get("id").asInt }) {
                    jsonLearn.removeAll(newSelection)
                }
            } else {
                // Only pairs not already stored are added, so a partly selected group gains no
                // duplicates.
                jsonLearn.addAll(newSelection.filterNot { jsonLearn.contains(it) })
                EventLogger.sendEventLog("game_main_setting_select_level_50")
            }
            jsonLearn
        }
        is GameCategory.Normal -> {
            val newSelection = JsonObject().apply {
                addProperty("id", category.id)
                addProperty("category", category.name)
            }
            val dataSet = Gson().fromJson(jsonText, JsonArray::class.java) ?: JsonArray()
            if (dataSet.contains(newSelection)) {
                EventLogger.sendEventLog("game_main_setting_except_level_${category.id}")
                // Keep at least one category selected.
                if (dataSet.size() > 1) {
                    dataSet.remove(newSelection)
                }
            } else {
                dataSet.add(newSelection)
                EventLogger.sendEventLog("game_main_setting_select_level_${category.id}")
            }
            dataSet
        }
    }
    // Both branches yield a JSON array, so the stored value keeps the same shape.
    SharedPreferenceManager.putString2("DEFAULT_CATEGORY", Gson().toJson(newCat))
}
