/*
 * Builds a scrollable Compose bottom sheet that shows a word, its joined examples, and one
 * tappable card for each phrase pair. AiSelectContent works out the example text, the word data
 * and a height cap, then passes them to populateList. populateList adds, in order, a header with a
 * close button, the word section title, the word card, an optional sentence title and the phrase
 * cards. Every card is a PressSelectableRow: a tap logs an event and passes the card's title to
 * onClickItem. Card text goes through TaggedTextAnnotated, which parses tags, caches the result
 * and dims the text while the card is pressed.
 */
package lib.wordbit.aiselect

import android.text.SpannedString
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.toAnnotatedString

/**
 * When item is null, the examples and the phrase list are both empty, so only the header, the word
 * title and a word card with empty text appear.
 */
@Composable
fun AiSelectContent(
    uiState: UiState,
    item: Item3?,
    isLightTheme: Boolean = true,
    onClickItem: (String) -> Unit,
    onCancel: () -> Unit,
) {

    val font = FontFamily(
        Font(R.font.roboto_semibold, weight = FontWeight.SemiBold)
    )


    // Examples fall back to an empty list when item or its itemData is null, so listToText always
    // gets a list.
    val strExamples = UiUtil.listToText(item?.itemData?.examples ?: emptyList<String>())
    // A safe cast: any itemData that is not ItemDataWord gives null here, and then no phrase cards
    // are shown.
    val data = item?.itemData as? ItemDataWord

    // Caps the sheet at 85% of the screen height. For example, an 800dp screen allows 680dp, and
    // taller content scrolls inside the list.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.85f

    // The interop nested-scroll connection passes scroll deltas to an enclosing View-based
    // scrolling parent.
    LazyColumn(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
            .background(color = if (isLightTheme) Color(0xFFF3F5F9) else Color(0xFF121619))
            .fillMaxWidth()
            .heightIn(max = maxHeight)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        contentPadding = PaddingValues(bottom = 30.dp)
    ) {
        // Each phrase entry is cast to a List. Only the List type is checked at runtime, and the
        // cards later read positions 0 and 1 as strings.
        populateList(data?.phrases?.map { it as List<String> } ?: emptyList(), isLightTheme, font, onCancel, item, strExamples, onClickItem)
    }
}


/**
 * Adds the list items in a fixed order: header, word title, word card, then the sentence title and
 * phrase cards only when there are phrases.
 */
private fun LazyListScope.populateList(
    exList: List<List<String>>,
    isLightTheme: Boolean,
    font: FontFamily,
    onCancel: () -> Unit,
    item: Item3?,
    strExamples: String,
    onClickItem: (String) -> Unit,
    ) {
    item {
        SurfaceItem(isLightTheme, font, onCancel)
    }

    item {
        WordTitleItem(font)
    }

    item {
        WordItem(item, strExamples, isLightTheme, onClickItem)
    }

    // The sentence section title is skipped when there are no phrases, so no empty heading is
    // shown.
    if (exList.isNotEmpty()) {
        item {
            SentenceTitleItem(font)
        }
    }

    // Each phrase supplies its title from position 0 and its description from position 1, so it
    // needs at least two entries. idx becomes the card's index for event naming.
    itemsIndexed(
        exList,
        contentType = { _, _ -> null }) { idx, it ->
        PressSelectableRow(
            title = it[0],
            description = it[1],
            textColor = if (isLightTheme) Color(0xFF121619) else Color.White,
            textColor1 = if (isLightTheme) Color(0xFF121619) else Color.White,
            isLightTheme = isLightTheme,
            onClickItem,
            idx,
            withBookmark = true
        )
    }

}

@Composable
private fun SurfaceItem(
    isLightTheme: Boolean,
    font: FontFamily,
    onCloseClick: () -> Unit
) {
    // Only the top corners are rounded, which matches the sheet's top edge.
    val shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp
    )
    Surface(
        shape = shape,
        color = if (isLightTheme) Color.White else Color(0xFF1D2125),
        content = {
            SheetContent(isLightTheme, font, onCloseClick)
        })
}

@Composable
private fun SheetContent(isLightTheme: Boolean, font: FontFamily, onCloseClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The drag-bar graphic is chosen by theme and centred above the header row.
        Image(
            painter = painterResource(
                id = if (isLightTheme) R.drawable.ic_bottomsheet_bar
                else R.drawable.ic_bottomsheet_darkbar
            ),
            contentDescription = "Bar",
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = 12.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_sentence_ai_explanation),
                contentDescription = "ai_explain",
                modifier = Modifier.size(size = 20.dp)
            )
            // A weight of 1f gives the title all the width left over, so the close icon stays at
            // the end and long titles are cut with an ellipsis on one line.
            Text(
                text = stringResource(id = R.string.sentence_ai_explanation),
                modifier = Modifier
                    .padding(start = 2.dp, end = 8.dp)
                    .weight(weight = 1f),
                color = if (isLightTheme) Color(0xFF212121) else Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                fontFamily = font
            )
            Image(
                painter = painterResource(id = R.drawable.ic_gray_close),
                contentDescription = "close",
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(size = 40.dp)
                    .clickable { onClickClose(onCloseClick) }
            )
        }
        Spacer(modifier = Modifier.height(height = 8.dp))
    }
}

/**
 * Logs the close event first, then runs the caller's cancel callback.
 */
private fun onClickClose(onCancel: () -> Unit) {
    EventLogger.sendEventLog("ai_click_bottomsheet_close")
    onCancel()
}

@Composable
private fun WordTitleItem(font: FontFamily) {
    Text(
        text = stringResource(id = R.string.txt_ai_example_word_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
        color = Color(0xFF666C77),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.01).sp,
        fontFamily = font
    )
}

/**
 * No index is passed, so a tap on this card logs the word event rather than an example event. A
 * null item shows an empty title.
 */
@Composable
private fun WordItem(
    item: Item3?,
    strExamples: String,
    isLightTheme: Boolean,
    onClickItem: (String) -> Unit
) {
    PressSelectableRow(
        title = item?.word ?: "",
        description = strExamples,
        textColor = if (isLightTheme) Color(0xFF30519B) else Color(0xFF81D4FA),
        textColor1 = if (isLightTheme) Color(0xFF121619) else Color.White,
        isLightTheme = isLightTheme,
        onClickItem
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
    }
}

@Composable
private fun SentenceTitleItem(font: FontFamily) {
    Text(
        text = stringResource(id = R.string.txt_ai_example_sentence_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 22.dp, end = 20.dp, bottom = 0.dp),
        color = Color(0xFF666C77),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.01).sp,
        fontFamily = font
    )
}

/**
 * A tap sends title, not description, to onClickItem. The logged event depends on index: null logs
 * the word event, and 0 logs the first example event.
 */
@Composable
fun PressSelectableRow(
    title: String,
    description: String,
    textColor: Color? = null,
    textColor1: Color? = null,
    isLightTheme: Boolean = true,
    onClickItem: (String) -> Unit,
    index: Int? = null,
    withBookmark: Boolean = false
) {
    // The interaction source is remembered so the same instance is shared with clickable across
    // recompositions. Its pressed state drives the dimming below.
    val interAction = remember { MutableInteractionSource() }
    val isPress = interAction.collectIsPressedAsState()

    CLog.e("interAction isPress : ${isPress.value}")

    val font = FontFamily(
        Font(R.font.roboto_semibold, weight = FontWeight.SemiBold)
    )

    // Cards with a bookmark get 10dp above the description, and other cards get 4dp.
    val descriptionModifier =
        if (withBookmark) Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
        else Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clickable(
                interactionSource = interAction,
                indication = null
            ) {
                onClickItem.let {
                    if (null == index) {
                        EventLogger.sendEventLog("ai_click_bottomsheet_word_explanation")
                    } else {
                        // Event names count from 1. For example, index 0 logs
                        // ai_click_bottomsheet_ex1_explanation and index 2 logs ex3.
                        EventLogger.sendEventLog("ai_click_bottomsheet_ex${index + 1}_explanation")
                    }
                    onClickItem(title)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The padding before the background leaves a 10dp gap above the card, and the padding
        // after it sits inside the card. There is no end padding because the chevron carries its
        // own 14dp padding.
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .background(
                    color = if (isLightTheme) Color(0xFFFFFFFF) else Color(0xFF1D2125),
                    shape = RoundedCornerShape(14.dp)
                )
                .padding(start = 16.dp, top = 14.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title renders its tags in bold at 18sp on a single line, while the
                // description below keeps its tags in normal weight at 16sp.
                TaggedTextAnnotated(
                    raw = title,
                    dimmed = isPress.value,
                    color = textColor,
                    family = font,
                    boldTags = true,
                    fontSize = 18.sp,
                    maxLines = 1,
                )
                TaggedTextAnnotated(
                    raw = description,
                    dimmed = isPress.value,
                    color = textColor1,
                    boldTags = false,
                    fontSize = 16.sp,
                    modifier = descriptionModifier,
                    maxLines = 1,
                )
            }

            // The chevron fades to 0.5 alpha while pressed, in step with the dimmed text.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_light_ai),
                contentDescription = "next",
                modifier = Modifier
                    .padding(14.dp)
                    .size(
                        width = 6.dp,
                        height = 11.dp
                    ),
                alpha = if(isPress.value) 0.5f else 1f
            )
        }

    }
}



/**
 * Turns tag-marked text into styled text and draws it. Dimming lowers the opacity to 0.5 instead
 * of changing the colour.
 */
@Composable
fun TaggedTextAnnotated(
    raw: String,
    dimmed: Boolean = false,
    color: Color? = null,
    family: FontFamily? = null,
    boldTags: Boolean = false,
    fontSize: TextUnit = 16.sp,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
) {
    CLog.e("DEVTAG", "spanned = $raw")
    // Tagged text -> Spanned (remember로 캐시)
    val spanned = remember(raw, boldTags) {
        // The parse runs again only when raw or boldTags changes. Otherwise the earlier
        // SpannedString is reused.
        SpannedString(TagsHandler.parseTags(raw, boldTags))
    }

    // Spanned -> AnnotatedString (remember로 캐시)
    val annotated = remember(spanned, fontSize) {
        // The conversion reruns when the spanned object or fontSize changes, so a new parse also
        // rebuilds the AnnotatedString.
        spanned.toAnnotatedString(fontSize)
    }

    // A null color falls back to the ambient content color of the surrounding theme.
    val textColor = color ?: LocalContentColor.current

    // Dimming adds alpha 0.5 on top of the caller's modifier, so the caller's padding is kept.
    Text(
        text = annotated,
        modifier =  if (dimmed) modifier.alpha(0.5f)
                    else modifier,
        color = textColor,
        fontSize = fontSize,
        fontFamily = family,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
