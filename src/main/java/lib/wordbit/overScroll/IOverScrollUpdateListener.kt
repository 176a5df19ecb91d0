package lib.wordbit.overScroll

/**
 * Interface definition for a callback to be invoked when the over-scroll offset is updated.
 */
interface IOverScrollUpdateListener {
    /**
     * Called with every offset change. decor and state may be null.
     */
    fun onOverScrollUpdated(
        decor: IOverScrollDecor?,
        state: IOverScrollState?,
        offset: Float
    )
}
