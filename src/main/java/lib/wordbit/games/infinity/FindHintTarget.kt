package lib.wordbit.games.infinity

/**
 * 다음 힌트 단어를 꺼내고 적용할 좌표 목록을 찾습니다.
 * [hint]가 Hammer 이면 해머 대기열을, 아니면 썬더 대기열을 사용하며 [view]의 히트맵에서 좌표를 찾습니다.
 */
internal fun findHintTarget(hint: FeverCustomGridView.Hint, view: FeverCustomGridView, i: (String) -> Unit): List<Pair<Int, Int>>? {
    return if (hint == FeverCustomGridView.Hint.Hammer) {
        // An empty queue returns null before the callback runs.
        val poll = view.hammerHintQueue.poll() ?: return null
        // The callback gets the lowercased word, while hintMap is read with the word as stored.
        i(poll.word.lowercase())
        view.hintMap[poll.word]
    } else {
        val poll = view.thunderHintQueue.poll() ?: return null
        i(poll.word.lowercase())

        // 해머 힌트 대기열에서도 이 단어를 제거합니다.
        view.hammerHintQueue.remove(poll)

        // Null when hintMap has no entry for the word.
        view.hintMap[poll.word]
    }
}
