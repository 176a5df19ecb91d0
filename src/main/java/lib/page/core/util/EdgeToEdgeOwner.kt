package lib.page.core.util

/** A screen that draws edge to edge through its [edgeToEdge] delegate. */
interface EdgeToEdgeOwner {
    val edgeToEdge: EdgeToEdgeDelegate
}
