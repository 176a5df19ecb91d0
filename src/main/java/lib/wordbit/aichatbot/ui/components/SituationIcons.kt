package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import lib.wordbit.R

/** Icon of "start the same situation again" (placeholder art). */
@Composable
fun Same_Situation_Icon() {
    Image(painterResource(R.drawable.ai_placeholder), null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(Color(0xFF4ED3F6)))
}

/** Icon of "start a new situation" (placeholder art). */
@Composable
fun New_Situation_Icon() {
    Image(painterResource(R.drawable.ai_placeholder), null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(Color(0xFFF6A84E)))
}
