/*
 * Replaces the current Orbit state, inside reduce, with one that withSettings builds from the
 * newly received chat settings.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.preferences.ChatSettings
import org.orbitmvi.orbit.syntax.Syntax

suspend fun reduceSettingsState(
    newSettings: ChatSettings,
    syntax: Syntax<SettingViewModel.State, SettingViewModel.SideEffect>
) {
    syntax.reduce {
        state.withSettings(newSettings)
    }
}
