package lib.wordbit.hanja.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import lib.wordbit.R

// Set of Material typography styles to start with
val typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily(
            Font(resId = R.font.pretendard_regular, weight = FontWeight.Normal),
            Font(resId = R.font.pretendard_medium, weight = FontWeight.Medium),
            Font(resId = R.font.pretendard_semibold, weight = FontWeight.SemiBold),
            Font(resId = R.font.pretendard_bold, weight = FontWeight.Bold),
        ),
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)
