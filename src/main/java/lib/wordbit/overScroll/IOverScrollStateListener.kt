package lib.wordbit.overScroll

/**
 * Interface definition for a callback to be invoked when [IOverScrollState] changes.
 */
interface IOverScrollStateListener {
    /**
     * Called when the current [IOverScrollState] changes.
     *
     * @param decor The [IOverScrollDecor]
     * @param oldState Previous [IOverScrollState]
     * @param newState Current [IOverScrollState]
     */
    fun onOverScrollStateChanged(
        decor: IOverScrollDecor,
        oldState: IOverScrollState,
        newState: IOverScrollState
    )
}
