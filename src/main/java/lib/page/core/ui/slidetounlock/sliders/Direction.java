/*
 * Allowed slide sense along an axis: increasing coordinate, decreasing coordinate, or either.
 */
package lib.page.core.ui.slidetounlock.sliders;

public enum Direction {
    FORWARD,
    INVERSE,
    BOTH
}
