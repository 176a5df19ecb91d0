/*
 * Draws a title followed by an optional badge in one vertically centred row, with the badge's
 * colour, shape, text style and padding taken from BadgeStyle.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A row title followed by its count badge (e.g. "12 hanja") in the badge style. Callers pass the
 * badge as badgeText or badge.
 */
@Composable
fun TitleWithBadge(
    title: String,
    badgeText: String? = null,
    badge: String? = null,
    badgeStyle: BadgeStyle = BadgeStyle(),
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = title)
        // badgeText wins whenever it is non-null, even when empty: badgeText = "" with badge = "5"
        // shows no badge, because the empty string is kept and then fails the check below.
        val text = badgeText ?: badge
        if (!text.isNullOrEmpty()) {
            // The 6 dp gap is added only together with a badge, so a title without one has no
            // trailing space.
            Spacer(Modifier.width(6.dp))
            // The background is applied before the padding, so the shaped background covers the
            // padded area around the text; swapping the two would shrink it to the bare text.
            Text(
                text = text,
                style = badgeStyle.textStyle,
                modifier = Modifier
                    .background(badgeStyle.background, badgeStyle.shape)
                    .padding(
                        start = badgeStyle.horizontalPadding,
                        end = badgeStyle.horizontalPadding,
                        top = badgeStyle.topPadding,
                        bottom = badgeStyle.bottomPadding,
                    ),
            )
        }
    }
}
