/*
 * Starts ScreenService whenever its broadcast arrives. It uses startForegroundService on API 26 to
 * 32 and startService below 26. On API 33 and above it starts nothing.
 */
package lib.wordbit.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import lib.page.core.util.CLog

class ServiceAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        CLog.d("DevLog", "부활용 리시버!!")
        val i = Intent(context, ScreenService::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // api 33
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // api 26
            context.startForegroundService(i)
        } else {
            context.startService(i)
        }
    }
}
