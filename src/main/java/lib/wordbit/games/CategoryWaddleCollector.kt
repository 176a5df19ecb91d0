/*
 * Re-emits the model's folder flow into the calling collector, passing each folder through
 * folderStep and then through categoryStep with the given category.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<ChooseGameViewModel.State.WaddleStatus?>.collectCategory(
    category: GameCategory,
    model: ChooseGameViewModel
) = emitAll(
    flow = model.getFolderFlow()
        .map { folder -> folderStep(folder) }
        .map { folder -> categoryStep(folder, category) }
)
