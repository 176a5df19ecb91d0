/*
 * Holds one delivery category record: type, subject and category codes, position index, name,
 * version, enabled flag, icon string and default time, fixed date and read date strings. Every
 * field is mutable, and equality and copy come from the data class.
 */
package lib.wordbit.delivery.others

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class DeliveryOtherCategory(var type: Int,
                                 var subjectCode: Int,
                                 var categoryCode: Int,
                                 var categoryIndex: Int,
                                 var categoryName: String,
                                 var version: Int,
                                 var isEnable: Boolean,
                                 var defaultTime: String,
                                 var fixDate: String,
                                 var icon: String,
                                 var readDate: String)
