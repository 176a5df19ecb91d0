/*
 * Draws a full-screen guide showing a dimmed imitation of a settings list, with one undimmed row
 * that names this app beside an animated switch, plus guide text and a button-shaped label. The
 * screen reads the host package name in two ways. It reads it directly to pick the launcher icon
 * and title string, and it passes it through resolveAppType so colorForAppType can choose the
 * label's color. The whole surface is one click target that calls onDismiss, and that same
 * interaction source drives the label's pressed tint.
 */
package lib.page.core.onboarding

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import lib.page.core.BaseApplication
import lib.page.core.R
import lib.page.core.permissions.CommonPermissionBottomSheetDialog

@Composable
fun PermissionGuideScreen(
    fullscreen: Boolean = false,
    onOpenSettings: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // One interaction source is shared by the root clickable and the button tint, so a press
    // anywhere on the screen, not only on the label, switches the label to its pressed color.
    val dismissInteraction = remember { MutableInteractionSource() }
    val btnPressed = dismissInteraction.collectIsPressedAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFDCE0E3))
            .clickable(interactionSource = dismissInteraction, indication = null) { onDismiss?.invoke() },
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Dimmed mock of the settings screen above the highlighted row
            Column(
                modifier = Modifier.fillMaxWidth().drawWithContent {
                    // The content is drawn first and the 60% black rectangle over it, so the mock
                    // title and rows appear dimmed while the highlighted row below stays bright.
                    drawContent()
                    drawRect(color = Color.Black.copy(alpha = 0.6f))
                }
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 30.dp, top = 26.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painterResource(R.drawable.ic_hanja_permission_overlay_dummy_back),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp, 19.dp),
                    )
                    Text(
                        text = stringResource(R.string.txt_overlay_new_guide_full_title),
                        modifier = Modifier.padding(start = 18.dp),
                        style = TextStyle(
                            color = Color(0xFF000000),
                            fontSize = 22.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_semibold)),
                            lineHeight = 20.sp,
                            fontStyle = FontStyle(0),
                            letterSpacing = (-0.02).em,
                        ),
                    )
                }
                // Scrolling is off and the rows are empty spacers, so the list is a fixed 3 × 56 =
                // 168 dp white block with rounded top corners that only suggests settings rows.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 28.dp)
                        .padding(horizontal = 10.dp)
                        .clip(RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp))
                        .background(Color.White),
                    userScrollEnabled = false
                ) {
                    items(3) {
                        Spacer(modifier = Modifier.fillMaxWidth().height(56.dp))
                    }
                }
            }

            // It comes after the dimmed Column inside the Box, so it draws on top at the bottom
            // edge and the overlay does not darken it.
            Text(
                text = stringResource(R.string.txt_overlay_new_guide_full_des),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 30.dp, end = 30.dp, bottom = 22.dp),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_bold)),
                    textAlign = TextAlign.Center,
                    lineHeight = 34.sp,
                    letterSpacing = (-0.01).em,
                ),
            )
        }

        // This is the only undimmed strip. It sits between the two dimmed blocks to resemble the
        // one settings row the user should find.
        Row(
            modifier = Modifier.padding(horizontal = 10.dp).background(Color.White).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.overlay_switch))
            // Int.MAX_VALUE iterations make the switch animation repeat for as long as the screen
            // is shown. Progress is read inside a lambda at 154, so each frame redraws only the
            // animation.
            val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
            val pkg = BaseApplication.Companion.context.packageName
            // Packages containing "tmtm" load the mipmap launcher icon through Coil's async
            // painter, and every other package uses the drawable icon synchronously. The same test
            // chooses the title string at 147.
            val painter = if(pkg.contains("tmtm")) rememberAsyncImagePainter(R.mipmap.ic_launcher) else painterResource(R.drawable.ic_launcher)

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.padding(start = 20.dp).padding(vertical = 16.dp).size(38.dp),
            )

            // weight(1f) takes the space left between the icon and the animation, and maxLines = 1
            // keeps a long name on one line.
            Text(
                modifier = Modifier.padding(start = 16.dp).weight(1f),
                text = if(pkg.contains("tmtm")) stringResource(R.string.app_name_label) else stringResource(R.string.app_name_on_screen),
                color = Color(0xFF222222),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.roboto_bold)),
                maxLines = 1
            )

            // offset moves the drawing 15 dp down without changing the space it takes in the row.
            LottieAnimation(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(50.dp, 54.dp).offset(y = 15.dp),
                composition = composition,
                progress = { progress })
        }


        // This is the lower dimmed block: eight 56 dp spacers give 448 dp of mock rows, with the
        // sub text and button label laid over them.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Dimmed mock of the settings screen below the highlighted row
            Column(
                modifier = Modifier.align(Alignment.Center).fillMaxWidth().drawWithContent {
                    drawContent()
                    drawRect(color = Color.Black.copy(alpha = 0.6f))
                }
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .background(Color.White),
                    userScrollEnabled = false
                ) {
                    items(8) {
                        Spacer(modifier = Modifier.fillMaxWidth().height(56.dp))
                    }
                }
            }

            // Because it is declared after the dimmed Column and aligned to the top, this text
            // group draws undimmed over the mock rows, 22 dp below the highlighted strip.
            Column(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(top = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.txt_overlay_new_guide_full_sub),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_medium)),
                        textAlign = TextAlign.Center,
                        letterSpacing = (-0.01).em,
                    ),
                )
                // This label is not a separate click target, so pressing it triggers the root
                // clickable and dismisses the screen. Its background is recomputed whenever
                // btnPressed changes. For example, a FEELBIT package gives 0xFF7658F0 normally and
                // the same color at 70% alpha while pressed.
                Text(
                    text = stringResource(R.string.txt_overlay_new_guide_full_btn),
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .clip(RoundedCornerShape(60.dp))
                        .background(
                            if (btnPressed.value) colorForAppType( resolveAppType(LocalContext.current) , true) else colorForAppType( resolveAppType(LocalContext.current) , false),
                        )
                        .padding(horizontal = 60.dp)
                        .padding(top = 17.dp, bottom = 21.dp),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_bold)),
                        textAlign = TextAlign.Center,
                        letterSpacing = (-0.01).em,
                    ),
                )
            }
        }

    }
}

// Derives the app type from the host package name
fun resolveAppType(context: Context): CommonPermissionBottomSheetDialog.AppType {
    // Returns NONE when no package name is available.
    val pkg = context.packageName ?: return CommonPermissionBottomSheetDialog.AppType.NONE
    // The checks run top to bottom and the first match wins, so their order matters. For example,
    // a package containing both "read" and "weather" maps to NONE, not WEATHER. Matching uses
    // case-sensitive substrings, so any package that merely contains a keyword counts.
    return when {
        pkg.contains("mystery") -> CommonPermissionBottomSheetDialog.AppType.NONE
        pkg.contains("read") -> CommonPermissionBottomSheetDialog.AppType.NONE
        pkg.contains("wordbit") -> CommonPermissionBottomSheetDialog.AppType.WORDBIT
        pkg.contains("dydbook") || pkg.contains("bitbible") || pkg.contains("quickquran") || pkg.contains("quicktanakh") -> CommonPermissionBottomSheetDialog.AppType.BIBLE
        pkg.contains("feelbit") -> CommonPermissionBottomSheetDialog.AppType.FEELBIT
        pkg.contains("wellbit") -> CommonPermissionBottomSheetDialog.AppType.WELLBIT
        pkg.contains("weather") -> CommonPermissionBottomSheetDialog.AppType.WEATHER
        pkg.contains("tmtmapp") || pkg.contains("tesbit") || pkg.contains("examebit") -> CommonPermissionBottomSheetDialog.AppType.TMTM
        pkg.contains("joymemory") -> CommonPermissionBottomSheetDialog.AppType.JOYMEMORY
        pkg.contains("dayword") -> CommonPermissionBottomSheetDialog.AppType.DAYWORD
        else -> CommonPermissionBottomSheetDialog.AppType.NONE
    }
}

/**
 * Maps an app type to the button's fill color. Only FEELBIT, BIBLE and TMTM get their own colors.
 * NONE, WORDBIT and every other type, including WELLBIT, WEATHER, JOYMEMORY and DAYWORD, share
 * 0xFF00BFF5.
 */
fun colorForAppType(appType: CommonPermissionBottomSheetDialog.AppType, useAlpha: Boolean): Color {
    val color = when (appType) {
        CommonPermissionBottomSheetDialog.AppType.NONE -> Color(0xFF00BFF5)
        CommonPermissionBottomSheetDialog.AppType.WORDBIT -> Color(0xFF00BFF5)
        CommonPermissionBottomSheetDialog.AppType.FEELBIT -> Color(0xFF7658F0)
        CommonPermissionBottomSheetDialog.AppType.BIBLE -> Color(0xFF7D5DFF)
        CommonPermissionBottomSheetDialog.AppType.TMTM -> Color(0xFF1789FD)
        else -> Color(0xFF00BFF5)
    }
    // useAlpha keeps the RGB and sets alpha to 0.7, which the guide screen uses as its pressed
    // state. How much lighter it looks depends on what is drawn behind it.
    return if (useAlpha) color.copy(alpha = 0.7f) else color
}
