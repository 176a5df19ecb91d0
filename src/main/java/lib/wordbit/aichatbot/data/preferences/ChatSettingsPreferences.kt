/*
 * Exposes the DataStore for the "chat_settings_preferences" file as a Context property, and a
 * function that returns it.
 */
package lib.wordbit.aichatbot.data.preferences

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.settingsPreferences by preferencesDataStore(name = "chat_settings_preferences")
fun getSettingsPreferences2(context: Context) = context.settingsPreferences
