/*
 * Registers an over-scroll state listener; the position defaults to 0.
 */
package lib.wordbit.overScroll

interface IOverScrollDecor {
    fun addStateListener(listener: IOverScrollStateListener?, pos: Int = 0)
}
