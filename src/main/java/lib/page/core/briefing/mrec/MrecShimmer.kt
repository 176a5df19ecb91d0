/*
 * Draws a 250dp rounded placeholder whose gradient band slides sideways forever. An infinite
 * transition drives one float that sets both ends of a linear gradient, and the brush is rebuilt
 * from the current value on every frame.
 */
package lib.page.core.briefing.mrec

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DefaultMrecShimmer() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs from -300 to 900 over 1200 ms, then jumps back to -300 (Restart), so the band passes
    // across and re-enters from the start rather than bouncing.
    val translateAnim = transition.animateFloat(
        initialValue = -300f,
        targetValue = 900f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerTranslate"
    )
    // The gradient spans a fixed 300 px starting at the animated x: at 0 it covers 0..300, and at
    // 600 it covers 600..900. Outside that span the equal end colors are extended by the default
    // clamp tile mode.
    val brush = Brush.linearGradient(
        colors = listOf(
            Color(0xFF2A2A2A),
            Color(0xFF3A3A3A),
            Color(0xFF2A2A2A)
        ),
        start = Offset(translateAnim.value, 0f),
        end = Offset(translateAnim.value + 300, 0f)
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(brush, RoundedCornerShape(12.dp))
    )
}
