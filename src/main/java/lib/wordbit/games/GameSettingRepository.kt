/*
 * Exposes game settings stored in shared preferences as cold flows, and clears them on reset. Each
 * flow registers a change listener, emits the current value once, and emits again whenever its own
 * key changes. The listener is removed when the collector is cancelled. The nickname and category
 * flows write a default back when the stored value is null or empty, and that write reaches their
 * own listener, so the default can be emitted a second time. reset removes most keys in one
 * synchronous commit, which makes any active flow emit again for the key it watches.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.games.saves.UserDataManager

/**
 * Repository for the game settings kept in the shared preferences.
 */
class GameSettingRepository {
    /**
     * Resolved on first access and used by every flow here, by infinitySelectedCategoriesChanges
     * and by InfinitySelectedCategoriesCollector, so all of them read and write the same store.
     */
    val preferences by lazy {
        SharedPreferenceManager.getPrefs()
    }

    /**
     * Emits the stored nickname; a random one is created and saved when none is stored yet.
     */
    val nickName: Flow<String>
        get() = callbackFlow {
            // Other keys are ignored, so writes to unrelated settings cause no emission.
            val preferenceChangeListener =
                SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
                    if (s != "GAME_NICK") return@OnSharedPreferenceChangeListener
                    trySend(preferences.getString("GAME_NICK", null))
                }
            preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            // The listener is registered before this first read, so a write that lands between the
            // two still reaches the listener instead of being lost.
            trySend(preferences.getString("GAME_NICK", null))
            // callbackFlow requires this call, and it keeps the channel open until the collector
            // is cancelled; the block then unregisters the listener so no value is sent into a
            // closed flow.
            awaitClose {
                preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
            }
        }.map {
            // A missing key and an empty string both produce a new name.
            if (it.isNullOrEmpty()) {
                // nextInt(Int.MAX_VALUE) yields 0 to Int.MAX_VALUE - 1, so adding 1 gives 1 to
                // Int.MAX_VALUE without overflow; a draw of 41 becomes Player_42.
                val name = "Player_${Random.nextInt(Int.MAX_VALUE) + 1}"
                // commit = true writes synchronously on this IO thread; the listener then sends
                // the saved name, which passes through this map unchanged.
                preferences.edit(commit = true) {
                    putString("GAME_NICK", name)
                }
                name
            } else {
                it
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Emits the selected categories as (id, category) pairs; falls back to the most studied category.
     */
    val selectedCategories: Flow<List<Pair<Int, String>>>
        get() = callbackFlow {
            val preferenceChangeListener =
                SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
                    if (s != "DEFAULT_CATEGORY") return@OnSharedPreferenceChangeListener
                    trySend(preferences.getString("DEFAULT_CATEGORY", null))
                }
            preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            trySend(preferences.getString("DEFAULT_CATEGORY", null))
            awaitClose {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    preferenceChangeListener
                )
            }
        }.map { str ->
            val jsonArray: JsonArray = if (!str.isNullOrEmpty()) {
                // The stored JSON must be an array of objects with id and category fields, in the
                // same shape as the default built below.
                Gson().fromJson(str, JsonArray::class.java)
            } else {
                val mostStudiedCategory =
                    GetAdjustedMostStudiedCategory()(true)
                        .let { WordBitItemManager.getCategory(it) }

                val jsonArray = JsonArray()
                jsonArray.add(JsonObject().apply {
                    this.addProperty("id", mostStudiedCategory.categoryId)
                    this.addProperty("category", mostStudiedCategory.title)
                })

                val json = Gson().toJson(jsonArray)
                preferences.edit(commit = true) {
                    putString("DEFAULT_CATEGORY", json)
                }

                // Reading back after the commit, with the just-built JSON as the default, keeps
                // the emitted list equal to what is stored.
                val result = preferences.getString("DEFAULT_CATEGORY", json)
                Gson().fromJson(result, JsonArray::class.java)
            }

            jsonArray
                .map { it.asJsonObject }
                .map { it["id"].asInt to it["category"].asString }
        }.mapLatest {
            // packages containing "entr" drop the excluded categories
            if(AppManager.instance.constants.packageString.contains("entr")){
                // If every pair is excluded, the list falls back to a single pair: for example,
                // [(5, X)] with 5 excluded becomes [(100, A1)].
                it.filter { !AppManager.instance.constants.excludedCategoryIds.contains(it.first) }.ifEmpty {
                    listOf(100 to "A1") //default
                }
            }else{
                it
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Emits whether the hammer reward for sharing is available (true when not stored).
     */
    fun isHammerRewardForShareAvailable(): Flow<Boolean> {
        // Because the default is true, a missing key, such as after reset, reports the reward as
        // available.
        return callbackFlow {
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { prefs, s ->
                    if (s != "IS_HAMMER_REWARD_FOR_SHARE_AVAILABLE") return@OnSharedPreferenceChangeListener

                    trySend(prefs.getBoolean("IS_HAMMER_REWARD_FOR_SHARE_AVAILABLE", true))
                }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            trySend(preferences.getBoolean("IS_HAMMER_REWARD_FOR_SHARE_AVAILABLE", true))

            awaitClose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Removes all game settings and resets the user data.
     */
    suspend fun reset(): Result<Unit> = withContext(Dispatchers.IO) {
        // All keys go in one commit; GAME_NICK is not in this list, so the nickname survives a
        // reset.
        preferences.edit(commit = true) {
            remove("BGM_ENABLED")
            remove("EFFECT_SOUND_ENABLED")
            remove("EFFECT_VIBRATION")
            // Removing this makes an active selectedCategories flow rebuild and store its default
            // selection.
            remove("DEFAULT_CATEGORY")
            remove("IS_HAMMER_REWARD_FOR_SHARE_AVAILABLE")
            //first play
            remove("HAS_PLAYED_TIME_ATTACK_BEFORE")
            remove("HAS_PLAYED_INFINITE_BEFORE")
            remove("HAS_VISITED_LEADER_BOARD_BEFORE")
            remove("SHOW_TIME_ATTACK_TUTORIAL")
            //time attack
            remove("BEST_SCORE")
            remove("CROSS_DIFF")
            // Hammer
            remove("HAMMER_LAST_UPDATE_TIME")
            remove("HAMMER_HINT")
            // thunder
            remove("THUNDER_LAST_UPDATE_TIME")
            remove("THUNDER_HINT")
            remove("GAME_PLAY_COUNT")
            remove("FLAGGED_WORDS")
            //for infinity
            remove("INFINITY_SELECTED_CATEGORY")
            remove("SHOW_PLAY_INFINITE_TOOLTIP_COUNT")
            remove("WORD_SEARCH_INFINITY_SHOW_INFO_START")
            remove("SHOW_INFINITY_TUTORIAL")
            remove("SHOW_REVIEW_STAGE_TUTORIAL")
            remove("CAN_CLAIM_TUTORIAL_REWARD")
            remove("WORD_SEARCH_INFINITY_CRR_LEVEL")
            //tts
            remove("TTS_ENABLED")
            remove("SHOW_TTS_TUTORIAL")
            remove("FEATURE_EXPANDED")
            //for waddle
            remove("WADDLE_CRR_LEVEL")
            remove("WADDLE_BACKGROUND_IMAGE_URIS")
            remove("WADDLE_BACKGROUND_IMAGE_INDEX")
            remove("WADDLE_BACKGROUND_IMAGE_TYPE")
            remove("WADDLE_SHOW_HINT")
            remove("SHOW_WADDLE_TUTORIAL")
            remove("WADDLE_ERASER_HINT_COUNT")
            remove("WADDLE_BULB_HINT_COUNT")
            remove("HAS_PLAYED_WADDLE_BEFORE")
            remove("SHOW_PLAY_WADDLE_TOOLTIP_COUNT")
            //for commonmistake
            remove("SHOW_PLAY_COMMON_MISTAKE_TOOLTIP_COUNT")
            remove("SHOW_COMMON_MISTAKE_TUTORIAL")
            remove("COMMON_MISTAKE_BACKGROUND_IMAGE_URIS")
            remove("COMMON_MISTAKE_BACKGROUND_IMAGE_INDEX")
            remove("COMMON_MISTAKE_BACKGROUND_IMAGE_TYPE")
            remove("COMMON_MISTAKE_HINT_COUNT")
        }

        // Only failures of resetUserData are captured in the returned Result; an exception from
        // the commit above propagates out of reset instead.
        runCatching {
            UserDataManager.resetUserData()
        }
    }
}
