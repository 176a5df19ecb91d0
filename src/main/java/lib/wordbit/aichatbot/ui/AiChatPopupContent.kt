package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import lib.wordbit.R

/**
 * The situation card's menu: edit the situation, mark or unmark it as a favourite, or start a new
 * chat. Each choice closes the menu.
 */
@Composable
fun MenuPopupContent(
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    context: Context,
    showMenu: MutableState<Boolean>,
) {
    val situation = state.situation
    val entries = buildList {
        add(context.getString(R.string.txt_ai_chat_edit) to AiChatIntent.ShowEditSituationDialog)
        if (situation != null) {
            val favoriteText = if (situation.isFavorite) R.string.txt_ai_chat_remove_favorite else R.string.txt_ai_chat_add_favorite
            add(context.getString(favoriteText) to AiChatIntent.ToggleFavorite(situation.id))
        }
        add(context.getString(R.string.txt_ai_chat_request_new_situation) to AiChatIntent.ShowSelectNewChatDialog)
    }
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(14.dp))
            .padding(vertical = 6.dp)
    ) {
        entries.forEach { (text, intent) ->
            Text(
                text = text,
                color = Color(0xFF0A1928),
                modifier = Modifier
                    .clickable {
                        setStateValue(showMenu, false)
                        onIntent(intent)
                    }
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }
    }
}

/**
 * The level picker: the chosen level is stored and announced in the chat.
 */
@Composable
fun DropdownPopupContent(
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    context: Context,
    showDropdown: MutableState<Boolean>,
) {
    val levels = persistentListOf(
        context.getString(R.string.txt_ai_chat_level_1),
        context.getString(R.string.txt_ai_chat_level_2),
        context.getString(R.string.txt_ai_chat_level_3),
    )
    DropdownMenu(
        selectedIndex = state.chatApiSetting.level - 1,
        items = levels,
        onSelect = { index ->
            setStateValue(showDropdown, false)
            onIntent(AiChatIntent.ChangeLevel(index + 1, levels[index]))
        }
    )
}
