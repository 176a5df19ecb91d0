/*
 * Holds the values needed to place a pull-to-refresh indicator. When the layout calls it with a
 * placement scope, it forwards those values and the scope to PullToRefreshDefaults.d. The six
 * values are captured once in the constructor, so a layout pass that needs different values must
 * build a new instance.
 */
package lib.page.core;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PullToRefreshPlacementLambda implements Function1 {
    public final Placeable placeable;
    public final PullToRefreshState state;
    public final boolean refreshing;
    public final float threshold;
    public final float elevation;
    public final Shape shape;

    public PullToRefreshPlacementLambda(Placeable placeable, PullToRefreshState state, boolean refreshing, float threshold, float elevation, Shape shape) {
        this.placeable = placeable;
        this.state = state;
        this.refreshing = refreshing;
        this.threshold = threshold;
        this.elevation = elevation;
        this.shape = shape;
    }

    /**
     * The cast throws ClassCastException if the caller passes anything other than a
     * Placeable.PlacementScope.
     */
    @Override
    public final Object invoke(Object scope) {
        return PullToRefreshDefaults.d(this.placeable, this.state, this.refreshing, this.threshold, this.elevation, this.shape, (Placeable.PlacementScope) scope);
    }
}
