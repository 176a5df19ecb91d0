/*
 * Renders a full-screen Copilot form where the user types topic, situation and detail text, may
 * pick an option, and then closes or generates. FitSituationDialog handles the layout and the two
 * actions. FitSituationCardContent draws the scrolling card and writes every edit straight into
 * the MutableState holders the caller passes in, so the generate action reads exactly what the
 * user typed. FitSituationSectionTitle and FitSituationInputBox are the styled label and text
 * field that each section repeats. Both actions first call withdrawFitSituationCookiesForSession
 * and then clear the same four inputs, though the generate action clears them only when that call
 * returns true.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil3.compose.AsyncImage

import lib.wordbit.R
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings

/**
 * Lays out the form card above an action row. All input state belongs to the caller, so this
 * composable only reads it on generate and resets it afterwards. settings supplies isPaid and is
 * passed to the cookie and chatbot helpers. onSettingsChange is forwarded to the cookie helper, so
 * any settings change it makes goes back through the caller.
 */
@Composable
internal fun FitSituationDialog(
    settings: FitSituationSettings,
    onSettingsChange: (FitSituationSettings) -> Unit,
    onClose: () -> Unit,
    topicInput: MutableState<String>,
    situationInput: MutableState<String>,
    detailInput: MutableState<String>,
    exampleSentences: MutableState<ArrayList<String>>,
    isOptionSelectorVisible: MutableState<Boolean>,
    selectedOptionInput: MutableState<Int?>
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(100f)
        ) {
            // The two references let the card and the action row be constrained to each other: the
            // card ends where the row starts, and the row starts where the card ends.
            val (topContainer, bottomContainer) = createRefs()

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 20.dp)
                    .constrainAs(topContainer) {
                        // Start and end are tied to the parent, the top to the parent's top and
                        // the bottom to the row's top. verticalBias 0f then keeps the card at the
                        // top of that space instead of centering it when the card is shorter.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomContainer.top)
                        verticalBias = 0f

                        // fillToConstraints spans the card from the parent's start to its end,
                        // less the 20 dp padding applied before constrainAs. wrapContent height
                        // follows the content, which FitSituationCardContent caps at 680 dp.
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                FitSituationCardContent(
                    topicInput,
                    situationInput,
                    detailInput,
                    exampleSentences,
                    isOptionSelectorVisible,
                    selectedOptionInput
                )
            }

            // imePadding lifts the action row above the soft keyboard and navigationBarsPadding
            // lifts it above the system bar. IntrinsicSize.Min gives the row the smallest height
            // that fits its tallest child, so the 46 dp close image and the button share one
            // height.
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(horizontal = 34.dp)
                    .height(IntrinsicSize.Min)
                    .constrainAs(bottomContainer) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(topContainer.bottom)
                        bottom.linkTo(parent.bottom)

                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Close control. It clears topic, situation, details and the selected option
                // before calling onClose, so the next opening starts empty; exampleSentences and
                // isOptionSelectorVisible are left unchanged.
                AsyncImage(
                    model = R.drawable.img_ai_chat_prev_study_card_close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(46.dp)
                        .clickable {
                            // The close action does not use the Boolean this call returns, whereas
                            // the generate action uses it to decide whether to send.
                            withdrawFitSituationCookiesForSession(
                                settings,
                                onSettingsChange
                            )
                            topicInput.value = ""
                            situationInput.value = ""
                            detailInput.value = ""
                            selectedOptionInput.value = null
                            onClose()
                        }
                )

                Spacer(modifier = Modifier.width(14.dp))

                // Both brushes are passed to SolidButton by position; how SolidButton uses each
                // one is decided inside SolidButton.
                val gradientBrush = Brush.horizontalGradient(
                    listOf(Color(0xFF088DCC), Color(0xFF6235CC))
                )
                val secondaryBrush = Brush.horizontalGradient(
                    listOf(Color(0xFF09B1FF), Color(0xFF8742FF))
                )

                SolidButton(
                    Modifier,
                    {
                        // Generate acts only while settings.isPaid is false; when it is true, a
                        // click changes no state.
                        if (settings.isPaid.not()) {
                            // The chatbot is built from the settings value captured by this
                            // composition, so it does not see any update the withdrawal pushes
                            // through onSettingsChange.
                            val chatBot = chatBot(settings)
                            val spent =
                                withdrawFitSituationCookiesForSession(
                                    settings,
                                    onSettingsChange
                                )
                            // The message is sent only when the withdrawal returns true. Inputs
                            // are trimmed first, so "  Angry. " goes out as "Angry."; blank fields
                            // are not checked here and go out as empty strings.
                            if (spent) {
                                sendCopilotFitSituationMessage(
                                    settings = settings,
                                    chatBotApi = chatBot,
                                    topic = topicInput.value.trim(),
                                    situation = situationInput.value.trim(),
                                    details = detailInput.value.trim(),
                                    selectedOption = selectedOptionInput.value
                                )
                                // The fields are cleared only after the send call has already read
                                // them. A false withdrawal skips this block, so the user's text
                                // stays for another try.
                                topicInput.value = ""
                                situationInput.value = ""
                                detailInput.value = ""
                                selectedOptionInput.value = null
                            }
                        }
                    },
                    gradientBrush,
                    secondaryBrush
                ) {
                    // it is the content padding that SolidButton passes to its content lambda.
                    Row(
                        modifier = Modifier.padding(it),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "Generate",
                            style = TextStyle(
                                fontSize = 15.sp,
                                color = Color.White,
                                fontWeight = FontWeight.Black
                            )
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        Image(
                            modifier = Modifier.size(16.dp),
                            painter = painterResource(
                                R.drawable.img_shopping_cart_white_line
                            ),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the card body: a Copilot header, three free-text sections and the option section. Reading
 * each MutableState's value here makes this composable recompose whenever the caller or the user
 * changes it.
 */
@Composable
internal fun FitSituationCardContent(
    topicInput: MutableState<String>,
    situationInput: MutableState<String>,
    detailInput: MutableState<String>,
    exampleSentences: MutableState<ArrayList<String>>,
    isOptionSelectorVisible: MutableState<Boolean>,
    selectedOptionInput: MutableState<Int?>
) {
    // Remembered so the list is built only once per composition; sections[0] to sections[3] map in
    // order to topic, situations, details and the option selector.
    val sections = remember {
        listOf(
            "Topic",
            "Situations",
            "Details",
            "Option Example"
        )
    }
    // heightIn(max = 680 dp) caps the visible height, and verticalScroll scrolls whatever lies
    // beyond it. The three boxes alone need 174 + 134 + 220 = 528 dp, so with the header, titles,
    // the 56 dp selector and the 11 dp gaps the content can exceed the cap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 680.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Header band. The two weight(1f) dividers split the width left over after the label and
        // the 18 dp spacers, which centers "Copilot". Only the top corners are rounded, matching
        // the card's 24 dp corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(0xFFF3F6FA),
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .padding(horizontal = 16.dp, vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(Color(0xFFC6CEDC))
            )

            Spacer(modifier = Modifier.width(18.dp))

            Text(
                text = "Copilot",
                style = TextStyle(
                    fontSize = 15.sp,
                    color = Color(0xFF7B87A0),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.4.sp
                )
            )

            Spacer(modifier = Modifier.width(18.dp))

            HorizontalDivider(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(Color(0xFFC6CEDC))
            )
        }

        // spacedBy(11.dp) puts 11 dp between every pair of children, including between a title and
        // its own box.
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(11.dp)
        ) {
            // Tapping a section title clears that section's input; this one empties the topic
            // text.
            FitSituationSectionTitle(
                title = sections[0],
                modifier = Modifier.fillMaxWidth()
                    .clickable {
                        topicInput.value = ""
                    }
            )
            // Each section gets its own minimum height (174, 134 and 220 dp), and each box can
            // still grow taller as text wraps.
            FitSituationInputBox(
                value = topicInput.value,
                onValueChange = {
                    topicInput.value = it
                },
                placeholder = "ex) Spicy Food.",
                width = Modifier.fillMaxWidth(),
                minHeight = 174.dp
            )

            FitSituationSectionTitle(
                title = sections[1],
                modifier = Modifier.fillMaxWidth()
                    .clickable {
                        situationInput.value = ""
                    }
            )
            FitSituationInputBox(
                value = situationInput.value,
                onValueChange = {
                    situationInput.value = it
                },
                placeholder = "ex) Angry.",
                width = Modifier.fillMaxWidth(),
                minHeight = 134.dp
            )

            FitSituationSectionTitle(
                title = sections[2],
                modifier = Modifier.fillMaxWidth()
                    .clickable {
                        detailInput.value = ""
                    }
            )
            FitSituationInputBox(
                value = detailInput.value,
                onValueChange = {
                    detailInput.value = it
                },
                placeholder = "ex) Series of Feelings.",
                width = Modifier.fillMaxWidth(),
                minHeight = 220.dp
            )

            // Tapping this title resets the selection to null, the same value that the close and
            // generate actions leave behind.
            FitSituationSectionTitle(
                title = sections[3],
                modifier = Modifier.fillMaxWidth()
                    .clickable {
                        selectedOptionInput.value = null
                    }
                )
            // The selector appears only while isOptionSelectorVisible is true. Hiding it does not
            // clear selectedOptionInput, so an earlier selection can still be sent.
            if (isOptionSelectorVisible.value) {
                // Reading exampleSentences.value here means that replacing the list in that state
                // redraws the selector; onOptionSelected stores the chosen option straight into
                // selectedOptionInput.
                OptionLevelSelector(
                    sentenceExampleArray = exampleSentences.value,
                    selectedOption = selectedOptionInput.value,
                    onOptionSelected = { selectedOption ->
                        selectedOptionInput.value = selectedOption
                    },
                    accentColor = Color(0xFF336BFF),
                    selectedTextColor = Color(0xFF3F64D6),
                    modifier = Modifier.fillMaxWidth()
                        .height(56.dp)
                        .background(
                            color = Color(0xFFF3F6FA),
                            shape = RoundedCornerShape(6.dp)
                        ),
                    itemShape = RoundedCornerShape(8.dp),
                )
            }
        }
    }
}

/**
 * Label shared by the four sections; the modifier passed in carries the click handler that clears
 * its section.
 */
@Composable
internal fun FitSituationSectionTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = title,
        style = TextStyle(
            fontSize = 15.sp,
            color = Color(0xFF4F5667),
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * Styled text field shared by the three free-text sections; width is a Modifier that starts the
 * field's modifier chain, so the caller decides the horizontal size.
 */
@Composable
internal fun FitSituationInputBox(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    width: Modifier,
    minHeight: Dp
) {
    // All container and indicator colors are transparent, so the rounded F3F6FA background from
    // the modifier shows through and no underline appears in any focus state.
    TextField(
        modifier = width
            .heightIn(min = minHeight)
            .background(
                color = Color(0xFFF3F6FA),
                shape = RoundedCornerShape(6.dp)
            ),
        value = value,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
        ),
        placeholder = {
            Text(
                text = placeholder,
                style = TextStyle(
                    fontSize = 15.sp,
                    color = Color(0xFF7A8493),
                    fontWeight = FontWeight.Medium
                )
            )
        },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedTextColor = Color(0xFF2E3440),
            unfocusedTextColor = Color(0xFF2E3440),
            cursorColor = Color(0xFF2E3440)
        ),
        textStyle = TextStyle(
            fontSize = 15.sp,
            color = Color(0xFF2E3440),
            fontWeight = FontWeight.SemiBold
        )
    )
}
