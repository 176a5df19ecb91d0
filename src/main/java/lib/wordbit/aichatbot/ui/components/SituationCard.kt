/*
 * Draws the header card of an AI chat screen with Compose. The card has a title bar with optional
 * back, restart and clear icons. Below it is either an expanded body, with the situation title,
 * level and tone selectors and an edit action, or a collapsed one-line title with an expand arrow.
 * Every action is a callback from the caller, and the card keeps no state beyond per-icon press
 * tracking. getLevelStr and getToneStr turn the setting's integers into labels, and bottomShadow
 * paints a shadow under the card through drawRoundedShadow.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.preferences.ChatApiSetting
import lib.wordbit.aichatbot.util.AnchorInfo
import lib.wordbit.aichatbot.util.RotateTransformation
import coil3.request.transformations

/**
 * Adds a shadow drawn before the content of the node it modifies. In SituationCard it sits before
 * background(Color.White) in the chain, so the white fill is painted over the shadow and only the
 * blurred part spilling outside the bounds stays visible.
 */
fun Modifier.bottomShadow(
    color: Color = Color(0x235495C1),
    blur: Dp = 20.dp,
    offsetY: Dp = 6.dp,
    cornerRadius: Dp = 12.dp
) = this.then(
    Modifier.drawBehind {
        // Runs on every draw pass and uses the node's size at that moment, so the shadow follows
        // resizes without extra state.
        drawRoundedShadow(cornerRadius, blur, offsetY, color)
    }
)

/**
 * Paints a rounded rectangle over the whole draw area with a transparent fill and a shadow layer,
 * so only the shadow appears. The blur radius and downward offset are converted to pixels with the
 * current density, and there is no horizontal shift. At density 2, the defaults of blur 20.dp and
 * offsetY 6.dp give a 40px radius shifted 12px down.
 */
internal fun DrawScope.drawRoundedShadow(
    cornerRadius: Dp,
    blur: Dp,
    offsetY: Dp,
    color: Color
) {
    // A fresh Paint is built on each call, which means once per draw pass.
    val shadowPaint = Paint()
    // setShadowLayer exists only on the Android framework paint, so the underlying framework paint
    // is configured. The rectangle is still drawn with shadowPaint, which wraps it.
    val frameworkPaint = shadowPaint.asFrameworkPaint()

    // The transparent fill hides the rectangle itself, while the shadow takes its colour from the
    // last argument of setShadowLayer below.
    frameworkPaint.color = Color.Transparent.toArgb()
    frameworkPaint.setShadowLayer(
        blur.toPx(),
        0f,
        offsetY.toPx(),
        color.toArgb()
    )

    // Drawn through drawContext.canvas because that call accepts the Paint carrying the shadow
    // layer. Both corner radii are equal, so with the 0.dp radius SituationCard passes, the
    // corners are square.
    drawContext.canvas.drawRoundRect(
        left = 0f,
        top = 0f,
        right = size.width,
        bottom = size.height,
        radiusX = cornerRadius.toPx(),
        radiusY = cornerRadius.toPx(),
        paint = shadowPaint
    )
}

/**
 * Maps 1, 2 and 3 to their level labels, and any other value, such as 0 or a negative, falls back
 * to the level 1 label. It must be called during composition because stringResource reads the
 * current resources.
 */
@Composable
fun getLevelStr(level: Int): String {
    return when (level) {
        1 -> { stringResource(id = R.string.txt_ai_chat_level_1) }
        2 -> { stringResource(id = R.string.txt_ai_chat_level_2) }
        3 -> { stringResource(id = R.string.txt_ai_chat_level_3) }
        else -> { stringResource(id = R.string.txt_ai_chat_level_1) }
    }
}

/**
 * Maps 1 and 2 to their tone labels, and every other value falls back to the tone 1 label. It is
 * composable for the same reason as getLevelStr.
 */
@Composable
fun getToneStr(tone: Int): String {
    return when (tone) {
        1 -> { stringResource(id = R.string.txt_ai_chat_tone_1) }
        2 -> { stringResource(id = R.string.txt_ai_chat_tone_2) }
        else -> { stringResource(id = R.string.txt_ai_chat_tone_1) }
    }
}

/**
 * Lays out the card, with expanded choosing between the two body layouts. The back, restart and
 * clear icons are emitted only when their callbacks are non-null. A null onLevelClick or
 * onToneClick still shows its label, and the label still dims when pressed, but a tap does
 * nothing. onExpandClick and onEditClick are required because the collapsed arrow and the edit row
 * always call them.
 */
@Composable
fun SituationCard(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    situation: AiSituation,
    setting: ChatApiSetting = ChatApiSetting(),
    onCardClick: (() -> Unit)? = null,
    onRestartClick: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    onClearClick: (() -> Unit)? = null,
    onLevelClick: (() -> Unit)? = null,
    onToneClick: (() -> Unit)? = null,
    onTitleAnchor: (AnchorInfo) -> Unit = {},
    onMenuAnchor: (AnchorInfo) -> Unit = {},
    onExpandClick: () -> Unit,
    onEditClick: () -> Unit
) {
    // The whole card becomes clickable only when onCardClick is given, and otherwise the plain
    // Modifier leaves the chain unchanged. The shadow goes before the white background so the fill
    // covers its inner part.
    val expandedCardModifier = modifier
        .fillMaxWidth()
        .then(
            onCardClick?.let { callback ->
                Modifier.clickable { callback() }
            } ?: Modifier
        )
        .bottomShadow(cornerRadius = 0.dp)
        .background(Color.White)

    Column(
        modifier = expandedCardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween spreads the left group, the title and the right group across the width. The
        // title is therefore centred only when both side groups are equally wide.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // This group is empty when onBackClick is null, and it then takes no width.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Remembered outside the let, so the same source persists whether or not a back
                // callback is passed.
                val backInteractionSource = remember { MutableInteractionSource() }

                onBackClick?.let { callback ->
                    AsyncImage(
                        model = R.drawable.img_ai_chat_back,
                        contentDescription = "Back",
                        modifier = Modifier
                            .size(40.dp)
                            .composed {
                                // composed lets the pressed state be collected inside the modifier
                                // chain, so the back icon drops to 0.7 alpha while held.
                                val backPressed by backInteractionSource.collectIsPressedAsState()
                                alpha(if (backPressed) 0.7f else 1f)
                            }
                            .clickable(
                                interactionSource = backInteractionSource,
                                onClick = callback
                            )
                    )

                    // The 4dp gap plus a blank 40dp square give this group 40 + 4 + 40 = 84dp.
                    // That matches the right group's two 40dp icons with 4dp spacing, so the title
                    // centres when back, restart and clear are all present.
                    Spacer(modifier = Modifier.width(4.dp))
                    // The placeholder is only emitted alongside the back icon, so without
                    // onBackClick this balancing disappears.
                    Spacer(modifier = Modifier.size(40.dp))
                }
            }

            Text(
                text = stringResource(id = R.string.txt_ai_chat_title),
                color = Color(0xFF121619),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tap logs the "ai_chat_restart" event first and then calls the caller's
                // callback.
                onRestartClick?.let { callback ->
                    val favoriteInteractionSource = remember { MutableInteractionSource() }
                    // The pressed state drives the 0.7 alpha below, and the icon returns to full
                    // opacity on release.
                    val favoritePressed by favoriteInteractionSource.collectIsPressedAsState()

                    AsyncImage(
                        model = R.drawable.icon_more_situation,
                        contentDescription = "Restart Chat",
                        modifier = Modifier
                            .size(40.dp)
                            .clickable(
                                interactionSource = favoriteInteractionSource,
                                onClick = {
                                    EventLogger.sendEventLog("ai_chat_restart")
                                    callback()
                                }
                            )
                            .alpha(if (favoritePressed) 0.7f else 1f)
                    )
                }

                // Same pattern as the restart icon but without event logging, and it is shown only
                // when onClearClick is non-null.
                onClearClick?.let { callback ->
                    val clearInteractionSource = remember { MutableInteractionSource() }
                    val clearPressed by clearInteractionSource.collectIsPressedAsState()

                    AsyncImage(
                        model = R.drawable.icon_more_menu,
                        contentDescription = "Clear Chat",
                        modifier = Modifier
                            .size(40.dp)
                            .clickable(
                                interactionSource = clearInteractionSource,
                                onClick = callback
                            )
                            .alpha(if (clearPressed) 0.7f else 1f)
                    )
                }
            }
        }

        // This gap and the bottom spacer frame both body variants identically.
        Spacer(modifier = Modifier.height(2.dp))

        // The expanded body shows the title on up to two lines, then a row with the level and tone
        // selectors and the edit action.
        if (expanded) {
            Column(

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The trimmed title is recomputed only when situation.title changes, so leading or
                // trailing whitespace never affects layout or ellipsis.
                val titleText = remember(situation.title) { situation.title.trim() }
                Text(
                    text = titleText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 8.dp),
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF121619),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.01).em,
                        lineHeight = 22.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            // SpaceBetween keeps the selector pair at the start and pushes the edit action to the
            // end edge.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // onGloballyPositioned fires after layout and again whenever the position or
                    // size changes, so onTitleAnchor may be called many times. Root coordinates
                    // are truncated by toInt, so an x of 12.7 becomes 12. This row holds the level
                    // label and reports to onTitleAnchor.
                    Row(
                        modifier = Modifier.onGloballyPositioned { coords ->
                            val position = coords.positionInRoot()
                            val size = coords.size
                            onTitleAnchor(
                                AnchorInfo(
                                    position = IntOffset(
                                        x = position.x.toInt(),
                                        y = position.y.toInt()
                                    ),
                                    size = size
                                )
                            )
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The source is shared between clickable and the pressed-alpha read, so
                        // the dimming tracks this label's own touches.
                        val levelInteractionSource = remember { MutableInteractionSource() }
                        val levelPressed by levelInteractionSource.collectIsPressedAsState()

                        // Only the text handles taps, and the arrow image beside it is not
                        // clickable.
                        Text(
                            text = getLevelStr(setting.level),
                            modifier = Modifier
                                .clickable(
                                    interactionSource = levelInteractionSource,
                                    onClick = { onLevelClick?.invoke() }
                                )
                                .alpha(if (levelPressed) 0.7f else 1f),
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF8F96A1),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = (-0.01).em,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            )
                        )

                        // The 5dp gap separates the label from its tinted arrow.
                        Spacer(modifier = Modifier.width(5.dp))

                        AsyncImage(
                            model = R.drawable.icon_text_arrow,
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Color(0xFFB0B4BC)),
                        )
                    }

                    // This row holds the tone label and reports through onMenuAnchor, with the
                    // same repeated calls and truncation as the level row.
                    Row(
                        modifier = Modifier.onGloballyPositioned { coords ->
                            val position = coords.positionInRoot()
                            val size = coords.size
                            onMenuAnchor(
                                AnchorInfo(
                                    position = IntOffset(
                                        x = position.x.toInt(),
                                        y = position.y.toInt()
                                    ),
                                    size = size
                                )
                            )
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Separate from the level source, so pressing one label never dims the
                        // other.
                        val toneInteractionSource = remember { MutableInteractionSource() }
                        val tonePressed by toneInteractionSource.collectIsPressedAsState()

                        // The safe call means a null onToneClick turns the tap into a no-op rather
                        // than hiding the label.
                        Text(
                            text = getToneStr(setting.tone),
                            modifier = Modifier
                                .clickable(
                                    interactionSource = toneInteractionSource,
                                    onClick = { onToneClick?.invoke() }
                                )
                                .alpha(if (tonePressed) 0.7f else 1f),
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF8F96A1),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = (-0.01).em,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            ),
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        AsyncImage(
                            model = R.drawable.icon_text_arrow,
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Color(0xFFB0B4BC)),
                        )
                    }
                }

                // The whole edit row, text and icon together, is the tap target. It has no
                // pressed-alpha feedback, unlike the other controls.
                val editInteractionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = editInteractionSource,
                            onClick = { onEditClick() }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.txt_ai_chat_edit),
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF8F96A1),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = (-0.01).em,
                            lineHeight = 15.sp
                        ),
                    )

                    Spacer(modifier = Modifier.width(3.dp))

                    // The 15dp icon matches the 15sp text and line height, which keeps the row's
                    // height stable.
                    AsyncImage(
                        model = R.drawable.icon_text_edit,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        colorFilter = ColorFilter.tint(Color(0xFFB0B4BC)),
                    )
                }
            }
        } else {

            // The collapsed body shows a single-line title and a small arrow that calls
            // onExpandClick.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                val titleText = remember(situation.title) { situation.title.trim() }
                val expandInteractionSource = remember { MutableInteractionSource() }
                // weight(1f) gives the title all width left after the spacer and arrow, so a long
                // title is ellipsized on one line instead of pushing the arrow off screen.
                Text(
                    text = titleText,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp),
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF121619),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.01).em,
                        lineHeight = 22.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(6.dp))

                // padding(end) comes before size and clickable, so the tappable area is only the
                // 14 by 8dp image and not the 18dp margin.
                AsyncImage(
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .size(width = 14.dp, height = 8.dp)
                        .clickable(
                            interactionSource = expandInteractionSource,
                            onClick = onExpandClick
                        ),
                    model = ImageRequest.Builder(LocalContext.current).apply {
                        // The image request is rebuilt on each recomposition using the current
                        // Context.
                        data(R.drawable.ic_ai_chat_bottomsheet_arrow)
                        // The drawable is passed through RotateTransformation(180f) before
                        // display.
                        transformations(RotateTransformation(180f))
                    }.build(),
                    contentDescription = null
                )
            }

        }
        // Bottom spacing that is applied after whichever body variant was drawn.
        Spacer(modifier = Modifier.height(13.dp))
    }
}
