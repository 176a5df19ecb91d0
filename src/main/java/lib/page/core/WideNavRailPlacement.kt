/*
 * Holds six layout values and acts as a one-argument function, so it can be passed where a
 * Function1 is expected; each call hands the stored values plus the given scope to `a` and returns
 * its result.
 */
package lib.page.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.`WideNavigationRailKt$WideNavigationRailLayout$1$2`
import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * Placeable.PlacementScope 를 받아 WideNavigationRail 레이아웃 배치를 위임하는 Function1.
 */
class WideNavRailPlacement(
    val index: Int,
    val scope: MeasureScope,
    val objectRef: Ref.ObjectRef<*>,
    val placeables: List<*>,
    val arrangement: Arrangement.Vertical,
    val railState: State<*>,
) : Function1<Any?, Any?> {
    /**
     * The cast is unchecked, so null or any argument that is not a Placeable.PlacementScope throws
     * ClassCastException.
     */
    override fun invoke(placementScope: Any?): Any? {
        return `WideNavigationRailKt$WideNavigationRailLayout$1$2`.a(
            index, scope, objectRef, placeables, arrangement, railState,
            placementScope as Placeable.PlacementScope
        )
    }
}
