/*
 * Draws one category chip in a lazy row. The item at the given index is compared by key with the
 * selected category, and that result chooses between the accent background with white bold text
 * and the unselected colors. In the C_NOTE_BLOCK application type the corners are 11dp and the
 * unselected colors follow the system dark theme, using lightChipBackground and lightChipText in
 * light mode. Other types use 10dp corners and the BriefingColors values. Tapping a chip calls
 * onCategorySelected with that chip's category.
 */
package lib.page.core.briefing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.page.core.BaseApplication
import lib.page.core.util.CNRSApplication

class BriefingCategoryItem(
    private val categories: List<BriefingCategory>,
    private val selected: BriefingCategory,
    private val colors: BriefingColors,
    private val accentColor: Color,
    private val onCategorySelected: (BriefingCategory) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within categories, or this list access throws.
        val category = categories[index]
        val selectedShape = when (BaseApplication.cnrsType) {
            CNRSApplication.C_NOTE_BLOCK -> RoundedCornerShape(11.dp)
            else -> RoundedCornerShape(10.dp)
        }
        // Compares keys, not instances, so a selected copy with the same key still highlights.
        val isSelected = category.key == selected.key
        val unselectedBackgroundColor = when (BaseApplication.cnrsType) {
            CNRSApplication.C_NOTE_BLOCK -> if (isSystemInDarkTheme()) colors.chipBackground else lightChipBackground
            else -> colors.chipBackground
        }
        val background = Modifier
            .clip(selectedShape)
            .background(if (isSelected) accentColor else unselectedBackgroundColor)
        Box(
            modifier = background
                .clickable(interactionSource = null, indication = null) { onCategorySelected(category) }
                .padding(horizontal = 15.dp, vertical = 6.5.dp),
            contentAlignment = Alignment.Center,
        ) {
            val foregroundColor = when (BaseApplication.cnrsType) {
                CNRSApplication.C_NOTE_BLOCK -> if (isSelected) {
                    Color.White
                } else if (isSystemInDarkTheme()) {
                    colors.chipText
                } else {
                    lightChipText
                }
                else -> if (isSelected) Color.White else colors.chipText
            }
            // Both the text color and the weight change on selection, so the selected chip stands
            // out without any change in size, and a title always stays on one line.
            Text(
                text = category.title,
                color = foregroundColor,
                fontSize = 15.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                maxLines = 1,
            )
        }
    }
}
