/*
 * Renders an anchor inside a Box and, while visible is true, a Popup positioned by an
 * AnchorPopupPositionProvider built from the chosen horizontal alignment and a pixel offset.
 * Dismiss requests are passed to the caller, which must set visible to false to hide the popup.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * @param anchor           팝업을 앵커링할 버튼(컨텐츠)
 * @param content          팝업에 보여줄 컨텐츠
 */
@Composable
fun AnchorPopup(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    alignment: AnchorHorizontalAlignment = AnchorHorizontalAlignment.Start,
    offset: Dp = 4.dp,
    properties: PopupProperties = PopupProperties(focusable = true),
    anchor: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Converted with the current density, e.g. 4 dp at density 2.5 becomes 10 px.
    val offsetPx = with(density) { offset.roundToPx() }

    Box(modifier = modifier) {
        anchor()
        // The Popup is placed after anchor inside the same Box, so the position provider receives
        // that Box's bounds as its anchor bounds.
        if (visible) {
            // Keyed on alignment and offsetPx, so a new provider is created only when one of them
            // changes.
            val positionProvider = remember(alignment, offsetPx) {
                AnchorPopupPositionProvider(alignment, offsetPx)
            }
            Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = onDismissRequest,
                properties = properties,
                content = { content() }
            )
        }
    }
}
