/*
 * Reads and writes the chatbot's settings in the preferences DataStore reached through
 * context.settingsPreferences. Each flow maps every stored snapshot to a value and fills missing
 * keys with defaults, so readers get settings before anything is saved. The bubble flags are
 * written by update, the level, tone and save flag by saveChatApiSetting, and the sort order by
 * updateSortOrder, and each write touches only its own keys.
 */
package lib.wordbit.aichatbot.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import lib.wordbit.aichatbot.ui.SortOrder

/**
 * The chatbot's settings in the chat_settings_preferences DataStore: what the bubbles always show,
 * the level and tone sent with each request, whether chats are saved, and the history's order.
 */
class ChatSettingsPreferencesRepository(private val context: Context) {
    private val pronunciationKey = booleanPreferencesKey("always_show_pronunciation")
    private val translationKey = booleanPreferencesKey("always_show_translation")
    private val infoKey = booleanPreferencesKey("always_show_info")
    private val recommendationsKey = booleanPreferencesKey("always_show_recommendations")
    private val levelKey = intPreferencesKey("level")
    private val toneKey = intPreferencesKey("tone")
    private val saveContentKey = booleanPreferencesKey("save_content")
    private val sortOrderKey = stringPreferencesKey("sort_order")

    /**
     * Each absent flag falls back to the matching field of a default-constructed ChatSettings.
     */
    val chatSettingsFlow: Flow<ChatSettings> = context.settingsPreferences.data.map {
        val default = ChatSettings()
        ChatSettings(
            alwaysShowPronunciation = it[pronunciationKey] ?: default.alwaysShowPronunciation,
            alwaysShowTranslation = it[translationKey] ?: default.alwaysShowTranslation,
            alwaysShowInfo = it[infoKey] ?: default.alwaysShowInfo,
            alwaysShowRecommendations = it[recommendationsKey] ?: default.alwaysShowRecommendations,
        )
    }

    /**
     * An absent save_content reads as true here and in chatApiSettingFlow, which read the same
     * key.
     */
    val saveContentFlow: Flow<Boolean> = context.settingsPreferences.data.map { it[saveContentKey] ?: true }

    val chatApiSettingFlow: Flow<ChatApiSetting> = context.settingsPreferences.data.map {
        // A level or tone that was never saved reads as 1.
        ChatApiSetting(level = it[levelKey] ?: 1, tone = it[toneKey] ?: 1, isSaveContent = it[saveContentKey] ?: true)
    }
    val settingsFlow: Flow<ChatApiSetting> get() = chatApiSettingFlow

    /**
     * The current flags are read once with first() and passed to transform. All four returned
     * flags are then written, including unchanged ones.
     */
    suspend fun update(transform: (ChatSettings) -> ChatSettings) {
        val settings = transform(chatSettingsFlow.first())
        context.settingsPreferences.edit {
            it[pronunciationKey] = settings.alwaysShowPronunciation
            it[translationKey] = settings.alwaysShowTranslation
            it[infoKey] = settings.alwaysShowInfo
            it[recommendationsKey] = settings.alwaysShowRecommendations
        }
    }

    suspend fun saveChatApiSetting(setting: ChatApiSetting) {
        context.settingsPreferences.edit {
            it[levelKey] = setting.level
            it[toneKey] = setting.tone
            it[saveContentKey] = setting.isSaveContent
        }
    }

    /**
     * An absent or unrecognised stored name, such as one matching no SortOrder entry, yields
     * LATEST.
     */
    fun observeSortOrder(): Flow<SortOrder> =
        context.settingsPreferences.data.map { p -> SortOrder.entries.firstOrNull { it.name == p[sortOrderKey] } ?: SortOrder.LATEST }

    suspend fun updateSortOrder(order: SortOrder) {
        // Stored by enum name, which observeSortOrder matches back against SortOrder.entries.
        context.settingsPreferences.edit { it[sortOrderKey] = order.name }
    }
}
