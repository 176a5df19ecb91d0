/*
 * Declares a broadcast receiver whose onReceive has an empty body.
 */
package lib.wordbit.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlarmReceiver : BroadcastReceiver(){
    override fun onReceive(ctx: Context, intent: Intent) {
    }
}
