/*
 * Renders one situation row in a lazy list. A click logs an event for the current tab and stores
 * the situation in selected. The favorite toggle logs an event and passes the situation to
 * onToggle. A 12 dp spacer follows each row.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lib.page.core.util.EventLogger
import lib.wordbit.aichatbot.data.database.AiSituation

class SituationItemContent(
    private val items: List<AiSituation>,
    private val onToggle: (AiSituation) -> Unit,
    private val selectedTab: MutableIntState,
    private val selected: MutableState<AiSituation?>,
) {
    @Composable
    fun ItemContent(scope: LazyItemScope, index: Int) {
        val situation = items[index]
        // Tab 0 logs as recent and any other tab as favorite. The favorite log reads isFavorite
        // before onToggle runs, so an item that is currently a favorite logs off.
        situation.showSituationItem(
            onClick = {
                EventLogger.sendEventLog(if (selectedTab.intValue == 0) "ai_chat_situation_history_recent_item" else "ai_chat_situation_history_favorite_item")
                selected.value = situation
            },
            onFavoriteToggle = {
                EventLogger.sendEventLog(if (situation.isFavorite) "ai_chat_situation_history_favorite_off" else "ai_chat_situation_history_favorite_on")
                onToggle(situation)
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
