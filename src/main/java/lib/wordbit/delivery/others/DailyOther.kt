/*
 * Pairs a subject code and a date string with an untyped hashtable of content.
 */
package lib.wordbit.delivery.others

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Hashtable

@StabilityInferred(parameters = 0)
data class DailyOther(var subjectCode: Int, var date: String, var  contentMap: Hashtable<*,*>)
