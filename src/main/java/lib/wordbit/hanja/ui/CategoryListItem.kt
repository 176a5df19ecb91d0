/*
 * Renders one tab of a horizontal category strip inside a lazy list, choosing the background, text
 * color and weight by whether the item's typeId equals state.selectedCategoryTypeId. A click goes
 * to a PageTabClick built from the pager state, this index, onPageSelected and the coroutine
 * scope. Tapping either animates the pager to this index or, if the pager is already on it,
 * reports the index through onPageSelected.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.CoroutineScope

import lib.wordbit.R
import lib.wordbit.data.data3.CategoryType

class CategoryListItem(
    private val items: List<CategoryType>,
    private val state: CategoryListViewModel.State,
    private val selectedBackgroundColor: Color,
    private val backgroundColor: Color,
    private val selectedTextColor: Color,
    private val textColor: Color,
    private val pagerState: PagerState,
    private val onPageSelected: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * It is an extension on LazyItemScope because fillParentMaxHeight needs that scope to size the
     * tab to the list's full height. The index must be valid for items, or the lookup throws.
     */
    @Composable
    fun LazyItemScope.CategoryItem(index: Int) {
        val item = items[index]
        val isSelected = item.typeId == state.selectedCategoryTypeId
        val background = if (isSelected) selectedBackgroundColor else backgroundColor
        val contentColor = if (isSelected) selectedTextColor else textColor
        val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
        // The order of modifiers matters. The outer padding sets the spacing between tabs: 20dp
        // before index 0, 7dp before every other tab, and 20dp after the last entry of
        // state.categoryTypes. Clip then keeps the ripple and background inside the rounded shape,
        // and the inner padding spaces the label.
        Column(
            modifier = Modifier
                .fillParentMaxHeight()
                .padding(
                    start = if (index == 0) 20.dp else 7.dp,
                    end = if (index == state.categoryTypes.lastIndex) 20.dp else 0.dp,
                )
                .clip(RoundedCornerShape(13.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color(0xFFF1F4FB)),
                    onClick = remember(pagerState, index, onPageSelected, coroutineScope) {
                        // Remembered with these four keys, so the bound onClick reference is
                        // rebuilt only when one of them changes.
                        PageTabClick(
                            pagerState = pagerState,
                            index = index,
                            onPageSelected = onPageSelected,
                            coroutineScope = coroutineScope,
                        )::onClick
                    },
                )
                .background(background)
                .padding(start = 12.dp, end = 13.dp, top = 5.dp, bottom = 6.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A typeId of -1 shows the hanja_all_str string resource instead of the item's
            // typeName.
            Text(
                text = if (item.typeId == -1) {
                    stringResource(R.string.hanja_all_str)
                } else {
                    item.typeName
                },
                color = contentColor,
                fontSize = 16.sp,
                fontWeight = fontWeight,
                letterSpacing = (-0.01).em,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }
}
