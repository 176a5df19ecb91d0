/*
 * Shows a modal dialog where the user picks how a new AI chat should start: continue the same
 * situation, begin a new situation, or propose one. The dialog holds no state of its own, and each
 * choice only calls the matching callback from the caller. Back press, a tap outside, and the
 * round close image below the card all call onDismiss. NewChatDialog builds the card, while
 * OptionRow draws the first two choices as rows of icon, label and trailing arrow. The propose
 * choice is a separate centered strip with a gradient label.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import lib.wordbit.R

@Composable
fun NewChatDialog(
    onDismiss: () -> Unit,
    onStartSameSituation: () -> Unit,
    onStartNewSituation: () -> Unit,
    onProposeSituation: () -> Unit
) {
    // With usePlatformDefaultWidth = false the platform's default dialog width limit no longer
    // applies, so the content can span the window. The side margins then come only from the Card's
    // 20.dp horizontal padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // This column stacks two children, the card and the close image, and centers them so the
        // close image sits under the middle of the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // All four card colors are white, so the card looks the same in enabled and disabled
            // states.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                shape = RoundedCornerShape(24.dp),
                colors = CardColors(
                    containerColor = Color.White,
                    contentColor = Color.White,
                    disabledContainerColor = Color.White,
                    disabledContentColor = Color.White
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.txt_ai_chat_start_new_title),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        fontSize = 21.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_semibold)),
                        color = Color(0xFF121619)
                    )

                    // A Spacer with top padding gives a fixed vertical gap: padding(top = 14.dp)
                    // makes an empty box 14.dp tall.
                    Spacer(modifier = Modifier.padding(top = 14.dp))

                    Text(
                        text = stringResource(R.string.txt_ai_chat_start_new_content),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_regular)),
                        color = Color(0xFF555A64)
                    )

                    Spacer(modifier = Modifier.padding(top = 16.dp))

                    // The divider has no horizontal padding, so it runs the full card width,
                    // unlike the texts above it, which are inset by 20.dp.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color(0xFFE2E6EB)
                    )

                    Spacer(modifier = Modifier.padding(top = 15.dp))
                    // Tapping the row calls onStartSameSituation directly. The dialog does not
                    // close itself, so the caller must hide it if that is wanted.
                    OptionRow(
                        icon = { Same_Situation_Icon() },
                        text = stringResource(R.string.txt_ai_chat_start_same_situation),
                        onClick = onStartSameSituation
                    )

                    Spacer(modifier = Modifier.padding(top = 8.dp))

                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color(0xFFE2E6EB)
                    )

                    Spacer(modifier = Modifier.padding(top = 15.dp))
                    OptionRow(
                        icon = { New_Situation_Icon() },
                        text = stringResource(R.string.txt_ai_chat_start_new_situation),
                        onClick = onStartNewSituation
                    )

                    Spacer(modifier = Modifier.padding(top = 15.dp))
                    // The source is remembered, so the same instance survives recompositions. It
                    // goes to clickable without an indication argument, so the default press
                    // indication applies.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Pressed state is collected but not used for styling
                    interactionSource.collectIsPressedAsState()
                    // Keyed on onProposeSituation, so a new wrapper lambda is built only when the
                    // caller passes a different callback. Otherwise the remembered one is reused.
                    val onClick = remember(onProposeSituation) { { onProposeSituation() } }

                    // Modifier order matters here. Because clickable comes before background and
                    // padding, the click area covers the whole full-width tinted strip, including
                    // its 20.dp top and bottom padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                onClick = onClick
                            )
                            .background(Color(0xFFF2F9FF))
                            .padding( top = 20.dp, bottom = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Color.Unspecified keeps the drawable's own colors instead of recoloring
                        // it with a single tint.
                        Icon(
                            painter = painterResource(R.drawable.ic_magic_stick),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        // The brush in the style paints the label with a two-color linear
                        // gradient. No plain color is passed, so the gradient is what shows.
                        Text(
                            text = stringResource(R.string.txt_ai_chat_start_new_offer),
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_medium)),
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFF09B1FF),
                                        Color(0xFFA64FFF)
                                    )
                                )
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.size(20.dp))

            // This is a separate interaction source, used with indication = null, so tapping the
            // close image shows no press feedback. It calls onDismiss, the same path as back press
            // and an outside tap.
            val interactionSource = remember { MutableInteractionSource() }

            AsyncImage(
                model = R.drawable.img_ai_chat_prev_study_card_close,
                contentDescription = "Close",
                modifier = Modifier
                    .size(46.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onDismiss
                    )
            )
        }
    }
}

/**
 * spacing is an Int converted to dp, so the default gap between icon and label is 16.dp. Padding
 * comes after clickable, so the whole row, including its 12.dp start and 20.dp end insets,
 * responds to taps.
 */
@Composable
fun OptionRow(
    icon: @Composable () -> Unit,
    spacing: Int = 16,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 12.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        icon()

        Spacer(modifier = Modifier.width(spacing.dp))

        // weight(1f) gives the label all the width left after the icon, the spacer and the arrow.
        // This pushes the arrow to the end, and a long label wraps instead of crowding the arrow
        // out.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.roboto_medium)),
            color = Color(0xFF121619)
        )

        // An empty Modifier leaves the arrow at its painter's intrinsic size, and the gray tint
        // replaces the drawable's colors.
        Icon(
            painter = painterResource(R.drawable.ic_ai_chat_arrow_right),
            contentDescription = null,
            modifier = Modifier,
            tint = Color(0xFFA8AFBA)
        )
    }
}
