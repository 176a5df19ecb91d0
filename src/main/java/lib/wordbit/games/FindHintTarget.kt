/*
 * Takes the next queued hint of the requested kind and stores its word, lowercased, in the ref. It
 * returns that word's cell positions, or null when the queue is empty or the word has no positions
 * entry.
 */
package lib.wordbit.games

import kotlin.jvm.internal.Ref
import lib.wordbit.games.CustomGridView.Hint

fun findHintTarget(hintType: Hint, view: CustomGridView, target: Ref.ObjectRef<String>): List<Pair<Int, Int>>? {
    if (hintType == Hint.Hammer) {
        val hammerHint = view.hammerHintQueue.poll()
        if (hammerHint != null) {
            target.element = hammerHint.word.lowercase()
            return view.wordPositions[hammerHint.word]
        }
    } else {
        val thunderHint = view.thunderHintQueue.poll()
        if (thunderHint != null) {
            target.element = thunderHint.word.lowercase()
            // The same hint object is also removed from the hammer queue, if it is there.
            view.hammerHintQueue.remove(thunderHint)
            return view.wordPositions[thunderHint.word]
        }
    }
    return null
}
