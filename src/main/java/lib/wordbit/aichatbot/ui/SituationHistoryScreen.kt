/*
 * Draws the situation history list from two StateFlows of the history view model. A header row
 * holds back, sort and custom-situation buttons. Below it, one lazy list shows the recent
 * situations, then a favourites title, then the favourite situations. Both sections draw their
 * rows with showSituationItem. Every tap is passed straight to a callback, and this screen changes
 * no state of its own, so a row looks different only after the view model emits a new situation.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import lib.wordbit.R
import lib.wordbit.aichatbot.data.database.AiSituation

/**
 * The situations talked through before, newest first unless another order is picked, and the
 * favourites. A tap reopens a situation, the star marks or unmarks it.
 */
@Composable
fun SituationHistoryScreen(
    onBack: () -> Unit,
    onSituationSelected: (AiSituation) -> Unit,
    onFavoriteToggle: (AiSituation) -> Unit,
    onCustomSituationClick: () -> Unit,
    historyViewModel: SituationHistoryViewModel,
    aiChatViewModel: AiChatViewModel,
    onSortClick: () -> Unit,
) {
    val recent by historyViewModel.recentSituations.collectAsState()
    val all by historyViewModel.favoriteSituations.collectAsState()
    // Only entries whose isFavorite is true are kept from that flow, and the filter runs again on
    // every recomposition.
    val favorites = all.filter { it.isFavorite }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("←") }
            Text(
                text = stringResource(R.string.txt_ai_chat_title),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )
            // The sort and custom-situation buttons only call their callbacks.
            TextButton(onClick = onSortClick) { Text("⇅") }
            TextButton(onClick = onCustomSituationClick) { Text(stringResource(R.string.txt_ai_chat_self_input)) }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The "recent-" and "favorite-" prefixes keep keys unique when one situation id
            // appears in both sections. LazyColumn rejects duplicate keys.
            items(recent, key = { "recent-${it.id}" }) { situation ->
                situation.showSituationItem(
                    onClick = { onSituationSelected(situation) },
                    onFavoriteToggle = { onFavoriteToggle(situation) }
                )
            }
            // This title has a fixed key and is shown even when the favourites list is empty.
            item(key = "favorites") {
                Text(
                    text = stringResource(R.string.txt_ai_chat_add_favorite),
                    modifier = Modifier.padding(16.dp),
                    fontWeight = FontWeight.Bold
                )
            }
            items(favorites, key = { "favorite-${it.id}" }) { situation ->
                situation.showSituationItem(
                    onClick = { onSituationSelected(situation) },
                    onFavoriteToggle = { onFavoriteToggle(situation) }
                )
            }
        }
    }
}

/** One situation of the history: its title and role; a tap opens it, the star marks it. */
@Composable
fun AiSituation.showSituationItem(
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
) {
    val situation = this
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width the star button does not need, so the star
        // stays at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = situation.title, color = Color(0xFF0A1928), fontWeight = FontWeight.Bold)
            Text(text = situation.role, color = Color(0xFF6B7A89))
        }
        TextButton(onClick = { onFavoriteToggle() }) {
            // The glyph follows isFavorite on the situation passed in, and a tap only calls
            // onFavoriteToggle.
            Text(if (situation.isFavorite) "★" else "☆")
        }
    }
}
