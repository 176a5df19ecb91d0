package lib.wordbit.hanja.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Класс стиля для настройки внешнего вида скроллбара
 */
@Immutable
data class ScrollbarStyle(
    val thickness: Dp = 6.dp,
    val minimalThumbSize: Dp = 32.dp,
    val shape: Shape = RoundedCornerShape(100),
    val unhoverColor: Color = Color.Black.copy(alpha = 0.10f),
    val hoverColor: Color = Color.Black.copy(alpha = 0.45f),
    val fadeOutDelayMillis: Int = 400,
    val fadeAnimDurationMillis: Int = 200,
    val alwaysShow: Boolean = false,
)
