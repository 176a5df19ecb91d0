/*
 * Captures every argument an article card needs and replays them into
 * BriefingComponentsKt.articleCardContent when Compose calls it as a three-argument function. The
 * constructor stores twenty-three values unchanged in final fields. invoke adds the column scope,
 * composer and change flags that the caller supplies at composition time, and casts them to their
 * expected types. The references are fixed at construction, so each different set of card inputs
 * needs a new instance.
 */
package lib.page.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lib.page.core.briefing.BriefingArticle;
import lib.page.core.briefing.BriefingColors;
import lib.page.core.briefing.BriefingComponentsKt;

public final class BriefingComposableLambda implements Function3 {
    public final BriefingArticle article;
    public final RoundedCornerShape shape;
    public final Modifier modifier;
    public final float padding;
    public final boolean expanded;
    public final BriefingColors colors;
    public final long accentColor;
    public final float spacing;
    public final Color backgroundColor;
    public final boolean showImage;
    public final Function2 content;
    public final Color borderColor;
    public final Color overlayColor;
    public final int maxLines;
    public final MutableState state;
    public final long titleColor;
    public final long bodyColor;
    public final boolean compact;
    public final long metaColor;
    public final long iconColor;
    public final Color tintColor;
    public final Brush brush;
    public final Function0 onClick;

    /**
     * invoke forwards the fields in this same order, and articleCardContent takes them by
     * position. Adding or reordering a parameter therefore needs matching edits in the fields,
     * this constructor and the call in invoke.
     */
    public BriefingComposableLambda(BriefingArticle article, RoundedCornerShape shape, Modifier modifier, float padding, boolean expanded, BriefingColors colors, long accentColor, float spacing, Color backgroundColor, boolean showImage, Function2 content, Color borderColor, Color overlayColor, int maxLines, MutableState state, long titleColor, long bodyColor, boolean compact, long metaColor, long iconColor, Color tintColor, Brush brush, Function0 onClick) {
        this.article = article;
        this.shape = shape;
        this.modifier = modifier;
        this.padding = padding;
        this.expanded = expanded;
        this.colors = colors;
        this.accentColor = accentColor;
        this.spacing = spacing;
        this.backgroundColor = backgroundColor;
        this.showImage = showImage;
        this.content = content;
        this.borderColor = borderColor;
        this.overlayColor = overlayColor;
        this.maxLines = maxLines;
        this.state = state;
        this.titleColor = titleColor;
        this.bodyColor = bodyColor;
        this.compact = compact;
        this.metaColor = metaColor;
        this.iconColor = iconColor;
        this.tintColor = tintColor;
        this.brush = brush;
        this.onClick = onClick;
    }

    /**
     * The three casts throw ClassCastException if the caller passes anything other than a
     * ColumnScope, a Composer and an Integer. changed arrives boxed because Function3 is generic.
     * The result is whatever articleCardContent returns.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return BriefingComponentsKt.articleCardContent(this.article, this.shape, this.modifier, this.padding, this.expanded, this.colors, this.accentColor, this.spacing, this.backgroundColor, this.showImage, this.content, this.borderColor, this.overlayColor, this.maxLines, this.state, this.titleColor, this.bodyColor, this.compact, this.metaColor, this.iconColor, this.tintColor, this.brush, this.onClick, (ColumnScope) scope, (Composer) composer, (Integer) changed);
    }
}
