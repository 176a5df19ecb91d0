/*
 * Switches an activity to translucent by reflectively calling Activity's private
 * getActivityOptions and convertToTranslucent methods, with the current options and no listener.
 * Any failure other than cancellation is swallowed.
 */
package lib.wordbit.games.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import java.util.concurrent.CancellationException

// Converts the activity to translucent through hidden Activity APIs
@SuppressLint("DiscouragedPrivateApi", "PrivateApi")
fun Activity.makeActivityTranslucent() {
    try {
        val getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions").apply {
            isAccessible = true
        }

        val options = getActivityOptions.invoke(this)

        // The listener parameter type is found by scanning the nested classes for a simple name
        // containing TranslucentConversionListener, taking the last match.
        val translucentConversionListener =
            Activity::class.java.declaredClasses.lastOrNull { clazz ->
                clazz.simpleName.contains("TranslucentConversionListener")
            }

        val convertToTranslucent =
            Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                translucentConversionListener,
                ActivityOptions::class.java
            ).apply {
                isAccessible = true
            }

        convertToTranslucent.invoke(this, null, options)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        // conversion failed; the activity is left as it is
    }
}
