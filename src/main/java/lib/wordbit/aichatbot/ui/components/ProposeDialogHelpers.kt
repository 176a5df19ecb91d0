package lib.wordbit.aichatbot.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.collections.immutable.ImmutableList
import lib.wordbit.R

/** Roboto medium and bold, for the proposal dialog's titles and buttons. */
val mediumFontFamily = FontFamily(Font(R.font.roboto_medium, FontWeight.Medium))
val boldFontFamily = FontFamily(Font(R.font.roboto_bold, FontWeight.Bold))

/**
 * Clickable with no ripple that shrinks the view slightly while pressed. The alignments name how
 * the caller centres the view's content and do not change the click.
 */
fun Modifier.pressScaleClick(
    horizontal: Arrangement.Horizontal? = null,
    vertical: Alignment.Vertical? = null,
    onClick: () -> Unit,
): Modifier = composed {
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    val scale by animateFloatAsState(if (pressed) 0.95f else 1f, label = "pressScale")
    graphicsLayer { scaleX = scale; scaleY = scale }
        .clickable(interactionSource = source, indication = null, onClick = onClick)
}

/**
 * Pins setEnd's bottom to a guideline at the given fraction of the layout's height, so views
 * linked to setEnd's bottom end there.
 */
@Composable
fun ConstraintLayoutScope.createGuidelinePercentHeight(fraction: Float, setEnd: ConstrainedLayoutReference) {
    val guideline = createGuidelineFromTop(fraction)
    Spacer(modifier = Modifier.constrainAs(setEnd) {
        top.linkTo(parent.top)
        bottom.linkTo(guideline)
    })
}

/** A lazy column over a list whose rows also get their index. */
@Composable
fun <T> versionizeLazyColumn(
    items: ImmutableList<T>,
    key: (Int, T) -> Any,
    contentType: (Int, T) -> Any?,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    modifier: Modifier,
    itemContent: @Composable LazyItemScope.(Int, T) -> Unit,
) {
    LazyColumn(modifier = modifier, contentPadding = contentPadding, verticalArrangement = verticalArrangement) {
        itemsIndexed(items, key = key, contentType = contentType, itemContent = itemContent)
    }
}

/** Hosts a list; the padding is left to the list inside. */
@Composable
fun OverScrollLazyColumn(
    content: @Composable () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
) {
    androidx.compose.foundation.layout.Box(modifier = modifier) { content() }
}

/** A single line of styled text. */
@Composable
fun StylizeText(modifier: Modifier, text: String, textStyle: TextStyle) {
    Text(text = text, modifier = modifier, style = textStyle)
}
