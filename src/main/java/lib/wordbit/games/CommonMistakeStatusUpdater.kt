package lib.wordbit.games

internal suspend fun applyCommonMistakeStatus(
    model: ChooseGameViewModel,
    status: ChooseGameViewModel.State.CommonMistakeStatus
) {
    with(model.mutableStateFlow) {
        // Retry until the new state is swapped in atomically
        while (true) {
            val expectState = value
            // copy replaces only commonMistakes, so other fields changed concurrently survive a
            // retry.
            val newState = expectState.copy(commonMistakes = status)

            if (compareAndSet(expectState, newState))
                break
        }
    }
}
