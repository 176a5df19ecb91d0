/*
 * Shows a modal confirmation dialog with a centered title, a centered body message and a row of
 * two equal-width buttons: dismiss on the left, confirm on the right. The caller owns visibility.
 * Back press, a tap outside the card and the left button all call onDismiss, and the right button
 * calls onConfirm. The dialog stays on screen until the caller stops composing it. Colors and
 * sizes are fixed here; only the texts and the callbacks vary.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun TwoButtonDialog(
    title: String,
    content: String,
    dismissText: String = "취소",
    confirmText: String = "확인",
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Turning off usePlatformDefaultWidth lets the Card's fillMaxWidth reach the window edges, so
    // the 40dp horizontal padding below alone sets the side margins instead of the platform's
    // narrower default width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
    ) {
        // Every CardColors slot is white, including contentColor, so each Text below sets its own
        // color in its style; a child without an explicit color would inherit white and not show
        // on the white card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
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
                    .padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // TextAlign.Center matters once the title wraps: the Column's CenterHorizontally
                // only centers the Text box, not the lines inside it.
                Text(
                    text = title,
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF121619),
                        fontSize = 21.sp,
                        lineHeight = 27.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = (-0.01).em,
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = content,
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF555A64),
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.01).em,
                        textAlign = TextAlign.Center
                    ),
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Both buttons take weight 1f, so they split the width left after the 10dp spacer
                // equally; in a 300dp row each gets 145dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The click only invokes onDismiss; the dialog closes only when the caller
                    // removes it from composition.
                    SolidButton(
                        modifier = Modifier.weight(1f),
                        onClick = { onDismiss() },
                        backgroundBrush = SolidColor(Color(0xFF9AC0CB)),
                        focusedBrush = SolidColor(Color(0xFFD6E6EB)),
                        pressedBrush = SolidColor(Color.Transparent),
                    ){
                        // With no maxLines or autoSize, a long dismiss label can wrap onto more
                        // lines and make this button taller than the confirm button.
                        Text(
                            text = dismissText,
                            modifier = Modifier.padding(vertical = 4.dp),
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF627980),
                                fontSize = 18.sp,
                                lineHeight = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = (-0.01).em,
                            ),
                        )
                    }

                    Spacer(modifier = Modifier.width(10.dp))

                    SolidButton(
                        modifier = Modifier.weight(1f),
                        onClick = { onConfirm() },
                        backgroundBrush = SolidColor(Color(0xFF009BC7)),
                        focusedBrush = SolidColor(Color(0xFF00BFF5)),
                        pressedBrush = SolidColor(Color.Transparent),
                    ){
                        // StepBased auto-size starts at no more than 18sp and steps the font down
                        // until the label fits on its single line, so a long confirm label shrinks
                        // instead of wrapping.
                        Text(
                            text = confirmText,
                            modifier = Modifier.padding(vertical = 4.dp),
                            autoSize = TextAutoSize.StepBased(maxFontSize = 18.sp),
                            maxLines = 1,
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFFFFFFFF),
                                fontSize = 18.sp,
                                lineHeight = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = (-0.01).em,
                            )
                        )
                    }
                }
            }
        }
    }
}
