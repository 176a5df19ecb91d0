package lib.wordbit.utils

/** Draws distinct indexes from 0 until count, in random order. */
class RandomBox(private val count: Int) {
    /** n distinct indexes (all of them when n is at least count). */
    fun sample(n: Int): List<Int> = (0 until count).shuffled().take(n.coerceIn(0, count))
}
