package lib.wordbit.games.infinity

/**
 * Internal extension function to replace the grid contents.
 */
internal fun InfinityCustomGridView.refillGrid(new: Array<MutableList<GridCell>>): Boolean {
    // Clearing first keeps no old rows; an empty array leaves the grid empty and returns false.
    grid.clear()
    return grid.addAll(new)
}
