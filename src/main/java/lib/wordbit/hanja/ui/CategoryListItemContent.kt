/*
 * Draws one entry of a flattened category list inside a lazy list item, picking the layout from
 * the entry's runtime type: a clickable category row, a bold section heading, or a thin divider.
 * The constructor takes the entries to draw, the two row backgrounds, the click callback and a
 * second list. That second list is read only to decide the bottom padding of the final category
 * row. Callers build one instance and call invoke with the item scope and index for each position,
 * so the index must be within the bounds of items.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import lib.wordbit.R
import lib.wordbit.hanja.data.FlattenCategory

private class CategoryListItemContent(
    private val items: List<FlattenCategory>,
    private val selectedBackground: Color,
    private val defaultBackground: Color,
    private val onCategoryClick: (FlattenCategory.Data.Category) -> Unit,
    private val allItems: List<FlattenCategory>,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws IndexOutOfBoundsException for an index outside items, and the when
        // covers exactly these three entry types.
        when (val item = items[index]) {
            is FlattenCategory.Data.Category -> {
                // The current category gets selectedBackground. The interaction source and the
                // click lambda are remembered, and the lambda is rebuilt only when onCategoryClick
                // or item changes. Padding is 20dp left and right and 14dp on top. The bottom is
                // 20dp only when index equals allItems.lastIndex, and 14dp otherwise; for example,
                // with eight entries, index 7 gets 20dp.
                Row(
                    modifier = with(scope) { Modifier.fillParentMaxWidth() }
                        .background(
                            if (item.isCurrent) selectedBackground else defaultBackground
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                color = Color(0xFF1E88E5)
                            ),
                            onClickLabel = null,
                            role = null,
                            onClick = remember(onCategoryClick, item) { { onCategoryClick(item) } },
                        )
                        .padding(horizontal = 20.dp, vertical = 0.dp)
                        .padding(
                            top = 14.dp,
                            bottom = if (index == allItems.lastIndex) 20.dp else 14.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Coil loads the 50dp leading icon from item.icon wrapped in NamedRes, and the
                    // null contentDescription leaves it out of accessibility.
                    AsyncImage(
                        NamedRes(item.icon),
                        contentDescription = null,
                        modifier = Modifier.size(50.dp)
                    )

                    val description = item.description

                    // weight(1f) gives this column all the width left between the leading icon and
                    // the trailing arrow.
                    Column(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .weight(1f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            TitleWithBadge(
                                title = item.title,
                                badge = stringResource(R.string.hanja_count, item.count),
                                badgeStyle = BadgeStyle().run {
                                    // On the highlighted row the badge background is replaced with
                                    // defaultBackground through copy, while other rows keep
                                    // BadgeStyle() as built.
                                    if (item.isCurrent) {
                                        copy(background = defaultBackground)
                                    } else {
                                        this
                                    }
                                },
                            )
                        }

                        // Both a null and an empty description skip the second line, leaving only
                        // the title row in the column.
                        if (!description.isNullOrEmpty()) {

                            Text(
                                text = description,
                                fontSize = 15.sp,
                                lineHeight = 21.sp,
                                color = Color(0xFF6a717b),
                                fontWeight = FontWeight.Normal,
                                letterSpacing = (-0.07).em,
                            )
                        }
                    }

                    // The trailing arrow is a fixed 6 by 12dp drawable, tinted grey and kept out
                    // of accessibility.
                    AsyncImage(
                        R.drawable.ic_hanja_category_next,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(width = 6.dp, height = 12.dp),
                        colorFilter = ColorFilter.tint(
                            Color(0xFF6A717B)
                        )
                    )
                }
            }

            is FlattenCategory.Data.Type -> {
                // A heading at index 0 gets no top padding, so the list starts flush, and every
                // later heading gets 26dp of space above it to separate sections.
                Text(
                    text = item.title,
                    modifier = with(scope) { Modifier.fillParentMaxWidth() }
                        .padding(
                            start = 20.dp,
                            top = if (index == 0) 0.dp else 26.dp,
                            bottom = 8.dp
                        ),
                    fontSize = 20.sp,
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.02).em
                )
            }

            is FlattenCategory.Separator -> {
                // The divider spans the full parent width at 1dp.
                HorizontalDivider(
                    modifier = with(scope) { Modifier.fillParentMaxWidth() },
                    thickness = 1.dp,
                    color = Color(0xFFeff1f5)
                )
            }
        }
    }
}
