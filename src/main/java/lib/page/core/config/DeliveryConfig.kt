/*
 * Gson-mapped delivery settings: the companion holds key names, and the instance holds queue and
 * bomb settings that keep their defaults when JSON keys are missing. Only deliveryQueue,
 * deliveryQueueEnable and newDeliveryConfigure are readable outside the class.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

class DeliveryConfig {

    companion object {
        /**
         * These are var, not const, so any code can reassign the key names at runtime.
         */
        var deliveryConfigureKey = "delivery_configure"

        var startDeliveryBombTimeKey = "START_DELIVERY_BOMB_TIME"
        var lastDeliveryCompleteTimeKey = "LAST_DELIVERY_COMPLETE_TIME"
        var userDeliveryOnKey = "USER_DELIVERY_ON"
    }

    @SerializedName("delivery_bomb_enable")
    private val deliveryBombEnable = false

    /**
     * A comma-separated list of names; this default lists six, while newDeliveryConfigure lists
     * seven, adding showDeliveryWeather in a different order.
     */
    @SerializedName("delivery_group_queue")
    val deliveryQueue = "showDailyDelivery,showMyMemoDelivery,showDailyReport,showDailyReview,showMatchGame,showPreviewMatchGame"

    @SerializedName("delivery_queue_enable")
    val deliveryQueueEnable = true

    @SerializedName("delivery_bomb_interval")
    private val deliveryBombInterval = 24

    @SerializedName("delivery_bomb_line")
    private val deliveryBombLine = -1

    @SerializedName("delivery_bomb_list")
    private val deliveryBombList: List<String> = emptyList()

    @SerializedName("delivery_visible_gone")
    private val deliveryVisibleGone = true

    @SerializedName("new_delivery_configure")
    val newDeliveryConfigure =
        "showDailyDelivery,showDailyReport,showDailyReview,showDeliveryWeather,showMyMemoDelivery,showMatchGame,showPreviewMatchGame"
}
