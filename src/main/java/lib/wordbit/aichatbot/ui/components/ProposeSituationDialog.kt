/*
 * Builds a full-screen Compose dialog where the user picks an AI chat situation from a list or
 * types a custom one. ProposeSituationDialog reads the situation list and loading flag from
 * AiChatState and passes them to ProposeDialog. ProposeDialog places a header, title, image,
 * subtitle, a text field with a submit button, a dashed divider, and then either an empty-state
 * message or a scrolling list of SituationRow cards, all inside one ConstraintLayout. User actions
 * leave only through the three callbacks: dismiss, choose a situation (a list row, or a custom
 * AiSituation built from the typed text), and set favorite with the row's index. A LaunchedEffect
 * keyed on the list sets a flag that shows the "add all" button and the list divider once a
 * favorite is found.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.ui.AiChatState

/**
 * Entry point that takes the whole AiChatState but reads only situations and situationListLoading
 * from it, so other state changes reach the dialog only through those two values.
 */
@Composable
fun ProposeSituationDialog(
    modifier: Modifier = Modifier,
    state: AiChatState,
    onClickDismiss: () -> Unit,
    onClickSituation: (AiSituation) -> Unit,
    onClickFavorite: (AiSituation, Boolean, Int) -> Unit,
) {
    // The list and loading flag are passed by position, so their order must match ProposeDialog's
    // parameter order. The callbacks are passed by name.
    ProposeDialog(
        modifier,
        state.situations,
        state.situationListLoading,
        onClickDismiss = onClickDismiss,
        onClickSituation = onClickSituation,
        onClickFavorite = onClickFavorite
    )
}

/**
 * Takes the list directly, without AiChatState. showLoadingProgressSituation only decides whether
 * the empty-state text appears when the list is empty. It never draws a progress indicator here.
 */
@Composable
internal fun ProposeDialog(
    modifier: Modifier = Modifier,
    aiSituationList: ImmutableList<AiSituation>,
    showLoadingProgressSituation: Boolean = false,
    onClickDismiss: () -> Unit,
    onClickSituation: (AiSituation) -> Unit,
    onClickFavorite: (AiSituation, Boolean, Int) -> Unit,
) {

    // Logs the list size on every recomposition of this function.
    CLog.w("ASDSAFS", "aiSituationList ${aiSituationList.size}")

    // A back press and a tap outside both route to onClickDismiss. With usePlatformDefaultWidth
    // off, the layout below can fill the window, minus its own 20dp horizontal padding.
    Dialog(
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
        onDismissRequest = onClickDismiss
    ) {

        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
        ) {
            // Header
            val headerRef = createRef()
            // Bound inside the header Row through this@ConstraintLayout, because constrainAs is
            // only reachable from the ConstraintLayout scope.
            val btnCloseRef = createRef()

            // Content
            val titleRef = createRef()
            val aiImageRef = createRef()
            val subTitleRef = createRef()
            val situationEditTextRef = createRef()
            val headerDividerRef = createRef()
            // situationRef goes to whichever of the empty-state text or the overscroll list is
            // shown, so both share the same top and bottom anchors.
            val situationRef = createRef()
            // Bound to the lazy column inside situationContent with an empty constraint block. The
            // list divider and the add-all button anchor to this reference, not to situationRef.
            val situationScrolledRef = createRef()

            val dialogHeightRef = createRef()

            // The empty-state message's and the situation list's bottoms link to dialogHeightRef's
            // bottom, so this guideline at 0.85 of the height bounds the content block.
            createGuidelinePercentHeight(0.85f, setEnd = dialogHeightRef)

            // The header spans the full parent width, so later elements that link to headerRef's
            // start and end are centred the same way as elements that link to the parent.
            Row(
                modifier = Modifier
                    .constrainAs(headerRef) {
                        top.linkTo(parent.top)
                        linkTo(start = parent.start, end = parent.end)
                        width = Dimension.fillToConstraints
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A spacer on the left is the same width as the close button on the right, so the
                // weighted title text is centred in the dialog rather than shifted left.
                val btnCloseSize = 40.dp

                Spacer(modifier = Modifier.size(btnCloseSize))

                Text(
                    text = "상황 추천받기",
                    style = TextStyle.Default.copy(
                        color = Color(0xFF373737),
                        fontSize = 24.sp,
                        fontFamily = mediumFontFamily,
                        letterSpacing = (-0.06).em
                    ),
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.Center
                )

                // The close box is 40dp but draws only a 28dp circle, which leaves a larger touch
                // area than the visible button.
                Box(
                    modifier = Modifier
                        .size(btnCloseSize)
                        .then(with(this@ConstraintLayout) { Modifier.constrainAs(btnCloseRef) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        } })
                        .pressScaleClick(vertical = Alignment.CenterVertically) {
                            onClickDismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // A 14dp corner radius on a 28dp box makes the grey background a full circle
                    // behind the icon.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .background(Color(0xFFF2F2F2), shape = RoundedCornerShape(14.dp)),
                    )
                    // Also 28dp, but the 5dp padding shrinks the drawn glyph to 18dp, centred in
                    // the circle.
                    Icon(
                        painter = painterResource(R.drawable.ic_ai_chat_close),
                        modifier = Modifier
                            .size(28.dp)
                            .padding(5.dp),
                        tint = Color(0xFF373737),
                        contentDescription = null
                    )
                }
            }

            Text(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // The title starts 20dp below the header and is centred horizontally at
                        // its natural width.
                        top.linkTo(headerRef.bottom, 20.dp)
                        linkTo(start = parent.start, end = parent.end)
                        width = Dimension.wrapContent
                    },
                style = TextStyle(
                    color = Color(0xFF373737),
                    fontSize = 22.sp,
                    fontFamily = mediumFontFamily,
                ),
                text = "상황 추천을 생성중입니다.",
            )

            // The AI image is fixed at 60dp and centred 20dp below the title.
            Image(
                modifier = Modifier
                    .size(60.dp)
                    .constrainAs(aiImageRef) {
                        top.linkTo(titleRef.bottom, 20.dp)
                        linkTo(start = parent.start, end = parent.end)
                    },
                painter = painterResource(R.drawable.ic_ai_img),
                contentDescription = null
            )

            // The subtitle is centred between the header's edges at its natural width, 8dp below
            // the image.
            Text(
                modifier = Modifier
                    .constrainAs(subTitleRef) {
                        top.linkTo(aiImageRef.bottom, 8.dp)
                        linkTo(start = headerRef.start, end = headerRef.end)
                        width = Dimension.wrapContent
                    },
                style = TextStyle(
                    color = Color(0xFF9C9C9C),
                    fontSize = 14.sp,
                    fontFamily = mediumFontFamily,
                ),
                text = "약 5~10초 걸려요.",
            )

            // Normalises typed text. Every run of whitespace, newlines included, becomes one
            // space. Then a leading prefix matching the placeholder's first two characters is
            // removed, along with any spaces after it. Example: the prefix, two spaces, then
            // "A\nB" first becomes the prefix, one space, "A B", and then "A B".
            fun createSituationEditTextValue(value: String): String {
                var similarValue = value.replace(Regex("""\s+"""), " ")
                if (similarValue.startsWith("예)")) {
                    similarValue = similarValue.substring(2).trimStart()
                }
                return similarValue
            }

            // The text field is 299dp and the button 45dp with no gap between them. The Row wraps
            // its content and is centred between the header's edges.
            Row(
                modifier = Modifier
                    .constrainAs(situationEditTextRef) {
                        top.linkTo(subTitleRef.bottom, 20.dp)
                        linkTo(start = headerRef.start, end = headerRef.end)
                        width = Dimension.wrapContent
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered inside this Row, so the typed text lasts across recompositions but
                // not after the dialog leaves composition. The initial value is the normalised
                // empty string, which is empty.
                var textState by remember { mutableStateOf(createSituationEditTextValue("")) }
                val hint = "예) 아이스 아메리카노 하나 주세요"
                // Because onValueChange runs the normaliser, a newline typed here turns into a
                // space at once. The field can still grow from 78dp to 150dp when long text wraps.
                TextField(
                    modifier = Modifier
                        .width(299.dp)
                        .heightIn(min = 78.dp, max = 150.dp),
                    value = textState,
                    shape = RoundedCornerShape(14.dp),
                    textStyle = TextStyle(
                        color = Color(0xFF373737),
                        fontSize = 14.sp,
                        fontFamily = mediumFontFamily
                    ),
                    placeholder = {
                        Text(
                            text = hint,
                            color = Color(0xFFBDBDBD),
                            fontFamily = mediumFontFamily,
                            fontSize = 14.sp
                        )
                    },
                    onValueChange = {
                        textState = createSituationEditTextValue(it)
                    },
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = Color(0xFFF8F8F8),
                        focusedContainerColor = Color(0xFFF8F8F8),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )

                val buttonShape = RoundedCornerShape(8.dp)
                // The submit button is a Text. Its background and clip use the same 8dp shape, and
                // the click handler comes from pressScaleClick.
                Text(
                    modifier = Modifier
                        .width(45.dp)
                        .height(38.dp)
                        .background(Color(0xFF4E40E6), shape = buttonShape)
                        .clip(buttonShape)
                        .pressScaleClick(horizontal = Arrangement.Center, vertical = Alignment.CenterVertically) {
                            // Builds a situation marked AiSituation.ID_CUSTOM from the current
                            // text, with empty role, question and recommend. It goes through the
                            // same onClickSituation callback as a list row.
                            onClickSituation.invoke(AiSituation(
                                id = AiSituation.ID_CUSTOM,
                                title = textState,
                                role = "",
                                question = "",
                                recommend = ""
                            ))
                        }
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontFamily = mediumFontFamily,
                    ),
                    text = "담기",
                )
            }

            // The dashed divider sits 20dp below the input row and stretches between the parent's
            // edges.
            Row(
                modifier = Modifier
                    .constrainAs(headerDividerRef) {
                        top.linkTo(situationEditTextRef.bottom, 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // Dash and gap lengths are in pixels, not dp, so the dash pattern looks finer on
                // denser screens.
                val dash = 2f
                val space = 5f
                val width = 3.dp
                // The density is captured here because the Canvas draw block needs it to turn the
                // 3dp stroke width into pixels.
                val density = LocalDensity.current
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp),
                ) {
                    // The line is drawn at half the stroke width from the top so the whole stroke
                    // fits in the 3dp-tall canvas. Example: at density 3, the stroke is 9px and is
                    // centred at y 4.5.
                    val stripeWidth = with(density) { width.toPx() }
                    // With phase 0, the line starts at x 0, ends at size.width * 1 (the full
                    // width), and the dash pattern starts at its beginning.
                    val phase = 0f
                    drawLine(
                        color = Color(0xFFAAF0D4),
                        start = Offset(phase, stripeWidth / 2),
                        end = Offset(size.width * (1 - phase), stripeWidth / 2),
                        strokeWidth = stripeWidth,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, space), phase),
                    )
                }
            }


            // Controls both the list divider and the add-all button. It starts false, and only the
            // effect below sets it.
            var visibleFavoriteAll: Boolean by remember { mutableStateOf(false) }
            // Runs again whenever a different list instance arrives and sets the flag to true if
            // any situation is a favorite.
            LaunchedEffect(aiSituationList) {
                launch {
                    aiSituationList.forEach {
                        if (it.isFavorite) {
                            visibleFavoriteAll = true
                            // return@forEach only moves on to the next element, so the loop still
                            // visits the whole list, but the result is the same once the flag is
                            // true.
                            return@forEach
                        }
                    }
                }
            }

            // The key joins id and favorite state, for example "7-true". Toggling a favorite
            // therefore changes the key, and the row is treated as a new item rather than an
            // updated one. Every row shares one content type.
            val situationContent = @Composable {
                // The bottom padding is 10 + 52 + 10 = 72dp, so the last row can scroll above the
                // corner where the add-all button is anchored.
                versionizeLazyColumn(
                    items = aiSituationList,
                    key = { index, situation -> "${situation.id}-${situation.isFavorite}"},
                    contentType = { index, situation -> "type" },
                    contentPadding = PaddingValues(top = 10.dp, bottom = 10.dp + 52.dp + 10.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier.constrainAs(situationScrolledRef) {},
                ) { index, aiSituation ->
                    SituationRow(
                        situation = aiSituation,
                        index = index,
                        onSituationClick = onClickSituation,
                        onClickFavorite = onClickFavorite
                    )
                }
            }

            // An empty list shows the message only when not loading. An empty list while loading
            // leaves this area blank.
            if (aiSituationList.isEmpty()) {
                if (!showLoadingProgressSituation) {
                    Text(
                        modifier = Modifier
                            .constrainAs(situationRef) {
                                top.linkTo(headerDividerRef.bottom, 20.dp)
                                linkTo(start = headerRef.start, end = headerRef.end)
                                bottom.linkTo(dialogHeightRef.bottom, 20.dp)
                                height = Dimension.fillToConstraints
                                width = Dimension.fillToConstraints
                            },
                        style = TextStyle(
                            color = Color(0xFF000000),
                            fontSize = 16.sp,
                            fontFamily = mediumFontFamily,
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        text = "최근 생성된 상황 이력이 없습니다.",
                    )
                }
            } else {
                // A non-empty list is shown through OverScrollLazyColumn, which receives
                // situationContent. The list fills the space from 20dp below the dashed divider to
                // 20dp above dialogHeightRef's bottom.
                OverScrollLazyColumn(
                    content = situationContent,
                    modifier = Modifier.constrainAs(situationRef) {
                        top.linkTo(headerDividerRef.bottom, 20.dp)
                        linkTo(start = headerRef.start, end = headerRef.end)
                        bottom.linkTo(dialogHeightRef.bottom, 20.dp)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                    contentPadding = PaddingValues(top = 10.dp, bottom = 10.dp)
                )
            }

            // The reference is created after the list because the divider's bottom links to the
            // list's top edge.
            val situationListDividerRef = createRef()
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .background(Color(0xFFE8E8E8))
                    .constrainAs(situationListDividerRef) {
                        start.linkTo(headerRef.start)
                        end.linkTo(headerRef.end)
                        bottom.linkTo(situationScrolledRef.top)
                        // Invisible, unlike Gone, keeps the 1dp divider in the layout, so nothing
                        // around it moves when the flag changes.
                        visibility = when {
                            visibleFavoriteAll -> Visibility.Visible
                            else -> Visibility.Invisible
                        }
                    }
            )

            // The add-all button floats over the list and is anchored 10dp in from the list's
            // bottom-end corner.
            val btnAddAllRef = createRef()
            // The button's width and height follow its text plus the asymmetric padding (10dp
            // start, 12dp top, 14dp end, 12dp bottom), applied after the constraint.
            StylizeText(
                modifier = Modifier
                    .background(Color(0xFF4E40E6), shape = RoundedCornerShape(10.dp))
                    .constrainAs(btnAddAllRef) {
                        bottom.linkTo(situationScrolledRef.bottom, 10.dp)
                        end.linkTo(situationScrolledRef.end, 10.dp)
                        visibility = when {
                            visibleFavoriteAll -> Visibility.Visible
                            else -> Visibility.Invisible
                        }
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .padding(10.dp, 12.dp, 14.dp, 12.dp)
                    .pressScaleClick(vertical = Alignment.CenterVertically) {
                        // Logs the event, then goes through the list and calls onClickFavorite
                        // with true for each situation already marked favorite, passing its list
                        // index. Other situations are skipped.
                        EventLogger.sendEventLog("ai_chat_generate_favorite_all")
                        aiSituationList.forEachIndexed { index, aiSituation ->
                            if (!aiSituation.isFavorite) return@forEachIndexed
                            CLog.w("SDSAD", "${aiSituation.title}")
                            onClickFavorite.invoke(aiSituation, true, index)
                        }
                    }
                ,
                text = "모두 담기  > ",
                textStyle = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontFamily = boldFontFamily,
                ),
            )
        }
    }

}

/**
 * A single situation card. A tap on the card selects the situation, and a tap on the bookmark icon
 * asks to flip its favorite state, passing the same index the list gave the row.
 */
@Composable
internal fun SituationRow(
    situation: AiSituation,
    onSituationClick: (AiSituation) -> Unit,
    onClickFavorite: (AiSituation, Boolean, Int) -> Unit,
    index: Int
) {
    // One interaction source is shared by clickable and the composed block, so the press state
    // from the click drives the fade and shrink animation.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = remember { RoundedCornerShape(14.dp) }
    Row(
        modifier = Modifier
            .dropShadow(shape = shape) {
                radius = 20.dp.toPx()
                spread = 0.dp.toPx()
                offset = Offset(0.dp.toPx(), 4.dp.toPx())
                color = Color(0xFF8FADCB).copy(alpha = 0.08f)
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    EventLogger.sendEventLog("ai_chat_generate_situation_click")
                    onSituationClick.invoke(situation)
                }
            )
            .composed {
                // While pressed, alpha animates toward 0.7 and scale toward 0.95. Both return to 1
                // when the press ends.
                val isPressed by interactionSource.collectIsPressedAsState()
                val alpha by animateFloatAsState(if (isPressed) 0.7f else 1f)
                val scale by animateFloatAsState(if (isPressed) 0.95f else 1f)

                // Alpha and scale are applied before the white background, so the card surface
                // fades and shrinks together with its content.
                this
                    .alpha(alpha)
                    .scale(scale)
            }
            .background(Color.White, shape = shape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card is at least 76dp tall and grows with wrapped title text.
        Box(
            modifier = Modifier
                .heightIn(min = 76.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxSize()
                    .padding(start = 14.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted title takes all width not used by the arrow and spacer, so a long
                // title wraps instead of pushing the arrow out.
                Text(
                    modifier = Modifier
                        .padding(top = 14.dp, bottom = 14.dp)
                        .weight(1f),
                    text = situation.title,
                    color = Color(0xFF121619),
                    fontSize = 16.sp,
                    letterSpacing = (-0.06).em,
                    lineHeight = 24.sp,
                )

                Spacer(modifier = Modifier.width(12.dp))

                Icon(
                    modifier = Modifier
                        .size(7.dp, 12.dp),
                    painter = painterResource(R.drawable.ic_ai_chat_arrow_right),
                    tint = Color(0xFFB0B4BC),
                    contentDescription = null
                )
            }

            // The bookmark image depends only on the current isFavorite value. The row re-renders
            // with the other image once the caller supplies an updated situation.
            val painterResource = when {
                situation.isFavorite -> R.drawable.ic_ai_situation_bookmark_sel
                else -> R.drawable.ic_ai_situation_bookmark_nor
            }
            // The bookmark sits in the card's top-end corner, above the text row. Its own
            // clickable is the innermost pointer handler, so a tap on the icon goes to the
            // favorite action instead of selecting the card.
            Icon(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(20.dp)
                    .align(Alignment.TopEnd)
                    .clickable(
                        onClick = {
                            EventLogger.sendEventLog(
                                when {
                                    // The event name is chosen from the state before the toggle.
                                    // The callback then receives the opposite of the current
                                    // state.
                                    situation.isFavorite -> "ai_chat_generate_favorite_off"
                                    else -> "ai_chat_generate_favorite_on"
                                }
                            )
                            onClickFavorite.invoke(situation, !situation.isFavorite, index)
                        }
                    ),
                painter = painterResource(painterResource),
                tint = Color.Unspecified,
                contentDescription = null
            )
        }
    }
}
