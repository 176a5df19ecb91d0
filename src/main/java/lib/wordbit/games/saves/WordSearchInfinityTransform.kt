package lib.wordbit.games.saves

/**
 * Both arguments are ignored.
 */
suspend fun wordSearchInfinityTransform(it: Unit, infinity: Unit) {
    // 아무 작업도 하지 않습니다.
}
