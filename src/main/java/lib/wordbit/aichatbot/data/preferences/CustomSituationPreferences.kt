/*
 * Stores the chatbot's situation-recommendation settings in a Preferences DataStore file and
 * converts them to and from FitSituationSettings. Reads use either a one-shot suspend snapshot or
 * a Flow that re-emits on every change. Writes and resets go through DataStore edit transactions.
 * The four companion keys are the only state, and every instance shares it through the one
 * file-backed DataStore.
 */
package lib.wordbit.aichatbot.data.preferences

import android.content.Context
import androidx.compose.runtime.Immutable
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate gives one DataStore per process for this file name, since DataStore does
 * not allow several active instances on the same file.
 */
private val Context.customSituationDataStore: DataStore<Preferences> by preferencesDataStore(name = "custom_situation_settings")

@Immutable
class CustomSituationPreferences(private val context: Context) {

    companion object {
        private val analyzeLearnHistoryKey = booleanPreferencesKey("analyze_learn_history")
        private val analyzeFavoritesKey = booleanPreferencesKey("analyze_favorites")
        private val selectedTopicKey = stringPreferencesKey("selected_topic")
        private val additionalInfoKey = stringPreferencesKey("additional_info")
    }

    /**
     * 추천 상황 설정 조회
     */
    suspend fun getSettings(): FitSituationSettings {
        // first() suspends until DataStore emits its current snapshot and then stops collecting,
        // so this returns a single value rather than tracking later changes.
        val preferences = context.customSituationDataStore.data.map { it }.first()
        // Keys never written, for example after clearSettings, read here as false for both flags
        // and as empty strings for the topic and the extra info.
        return FitSituationSettings(
            analyzeLearnHistory = preferences[analyzeLearnHistoryKey] ?: false,
            analyzeFavorites = preferences[analyzeFavoritesKey] ?: false,
            selectedTopic = preferences[selectedTopicKey] ?: "",
            additionalInfo = preferences[additionalInfoKey] ?: ""
        )
    }

    /**
     * 추천 상황 설정 Flow
     */
    fun getSettingsFlow(): Flow<FitSituationSettings> = context.customSituationDataStore.data.map { preferences ->
        FitSituationSettings(
            analyzeLearnHistory = preferences[analyzeLearnHistoryKey] ?: true,
            analyzeFavorites = preferences[analyzeFavoritesKey] ?: false,
            selectedTopic = preferences[selectedTopicKey] ?: "",
            additionalInfo = preferences[additionalInfoKey] ?: ""
        )
    }

    /**
     * 추천 상황 설정 저장
     */
    suspend fun saveSettings(settings: FitSituationSettings) {
        // All four keys are written in one atomic transaction, so collectors of the settings Flow
        // see a single update with every field changed together.
        context.customSituationDataStore.edit { preferences ->
            preferences[analyzeLearnHistoryKey] = settings.analyzeLearnHistory
            preferences[analyzeFavoritesKey] = settings.analyzeFavorites
            preferences[selectedTopicKey] = settings.selectedTopic
            preferences[additionalInfoKey] = settings.additionalInfo
        }
    }

    /**
     * 추천 상황 설정 초기화
     */
    suspend fun clearSettings() {
        // Removing every key makes later reads fall back to each reader's defaults instead of
        // stored values.
        context.customSituationDataStore.edit { preferences ->
            preferences.clear()
        }
    }

    // Each access builds a new cold Flow over the same DataStore data.
    val fitSituationSettingsFlow: Flow<FitSituationSettings> get() = getSettingsFlow()

    suspend fun updateFitSituationSettings(settings: FitSituationSettings) = saveSettings(settings)
}
