package lib.wordbit.aichatbot.ui.components

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/** Which edge of the anchor the popup lines up with. */
enum class AnchorHorizontalAlignment { Start, Center, End }

/**
 * Places the popup just below its anchor, offsetPx apart, lined up with the anchor's start, centre
 * or end, and kept inside the window.
 */
class AnchorPopupPositionProvider(
    private val alignment: AnchorHorizontalAlignment,
    private val offsetPx: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val x = when (alignment) {
            AnchorHorizontalAlignment.Start -> anchorBounds.left
            AnchorHorizontalAlignment.Center -> anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
            AnchorHorizontalAlignment.End -> anchorBounds.right - popupContentSize.width
        }
        val y = anchorBounds.bottom + offsetPx
        return IntOffset(
            x.coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0)),
            y.coerceIn(0, (windowSize.height - popupContentSize.height).coerceAtLeast(0))
        )
    }
}
