package lib.wordbit.games

import lib.wordbit.games.saves.UserDataManager

/** Builds the Waddle status of [category] from the save, or null without a save. */
internal suspend fun toWaddleStatus(saved: UserDataManager.UserWaddleData?, category: GameCategory): ChooseGameViewModel.State.WaddleStatus? =
    saved?.let {
        val categoryName = category.name
        // Counts are list sizes, with a missing list counted as 0; three done entries give done =
        // 3.
        ChooseGameViewModel.State.WaddleStatus(
            done = saved.done?.size ?: 0,
            problems = saved.problems?.size ?: 0,
            timerDone = saved.timerDone,
            alias = categoryName,
        )
    }
