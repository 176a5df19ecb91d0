/*
 * Exposes the stored sort order and two situation lists from the repository as StateFlows, each
 * list sorted by the current order. Both lists are combined with sortOrder, so a new order value
 * re-sorts both. setSortOrder only writes the preference, and the lists change once
 * observeSortOrder emits it. Each flow stays active five seconds after its last collector leaves
 * and starts as LATEST or an empty list until upstream data arrives.
 */
package lib.wordbit.aichatbot.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.repository.AiChatRepository

class SituationHistoryViewModel(
    private val repository: AiChatRepository,
    private val preferencesRepository: ChatSettingsPreferencesRepository
) : ViewModel() {

    /** 정렬 순서 */
    val sortOrder: StateFlow<SortOrder> = preferencesRepository.observeSortOrder()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SortOrder.LATEST)

    /** 최근 대화한 상황 */
    val recentSituations: StateFlow<ImmutableList<AiSituation>> = combine(
        repository.observeSituationsWithChatCount(),
        sortOrder
    ) { situations, order ->
        sortSituations(situations, order).toImmutableList()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), persistentListOf())

    /** 즐겨찾기 모든 상황 */
    val favoriteSituations: StateFlow<ImmutableList<AiSituation>> = combine(
        repository.observeSituations(),
        sortOrder
    ) { situations, order ->
        sortSituations(situations, order).toImmutableList()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), persistentListOf())

    /**
     * 상황 목록 정렬
     */
    private fun sortSituations(
        situations: List<AiSituation>,
        order: SortOrder
    ): List<AiSituation> {
        // sortedBy and sortedByDescending are stable, so items with equal keys keep repository
        // order; two situations with chatCount 3 stay as received under MOST.
        return when (order) {
            SortOrder.LATEST -> situations.sortedByDescending { it.updateDate }
            SortOrder.OLDEST -> situations.sortedBy { it.updateDate }
            SortOrder.MOST -> situations.sortedByDescending { it.chatCount }
            SortOrder.LEAST -> situations.sortedBy { it.chatCount }
        }
    }

    fun setSortOrder(order: SortOrder) {
        // Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            preferencesRepository.updateSortOrder(order)
        }
    }
}
