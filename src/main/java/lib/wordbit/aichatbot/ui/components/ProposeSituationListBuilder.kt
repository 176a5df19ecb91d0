/*
 * Fills a lazy list with one row per situation, then adds a spinner row at the end while loading.
 * Each row goes to ProposeSituationItem with its index and a click callback bound to that
 * situation.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import lib.wordbit.aichatbot.data.database.AiSituation

internal class ProposeSituationListBuilder(
    val situations: ImmutableList<AiSituation>,
    val isLoading: Boolean,
    val onSituationClick: (AiSituation) -> Unit,
    val content: @Composable (AiSituation) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Compose requires unique keys, so no two situations may share the same combined title,
        // role, question and recommend text.
        listScope.itemsIndexed(
            items = situations,
            // Items are keyed by the concatenation of their text fields
            key = { _, situation ->
                situation.title + situation.role + situation.question + situation.recommend
            },
            contentType = { _, _ -> "situationContent" },
        ) { index, situation ->
            ProposeSituationItem(
                situation,
                { onSituationClick(situation) },
                content,
                index,
            )
        }
        // The spinner row is added after every situation row, so it sits last, and only while
        // isLoading is true.
        if (isLoading) {
            listScope.item(key = "loading", contentType = "loadingContent") {
                CircularProgressIndicator()
            }
        }
    }
}
