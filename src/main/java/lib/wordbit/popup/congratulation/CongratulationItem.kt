/*
 * Holds goal settings read from JSON through Gson: goal_count defaults to 100 and goal_enable to
 * true, with private setters.
 */
package lib.wordbit.popup.congratulation

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class CongratulationItem {
    @SerializedName("goal_count")
    var count: Int = 100
        private set

    @SerializedName("goal_enable")
    var enable: Boolean = true
        private set
}
