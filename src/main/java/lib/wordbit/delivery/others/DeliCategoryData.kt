package lib.wordbit.delivery.others

/**
 * The delivery category a delivery-others screen opens with (passed as JSON in the intent).
 */
data class DeliCategoryData(val categoryCode: Int, val type: Int)
