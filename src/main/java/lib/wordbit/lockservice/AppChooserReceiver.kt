package lib.wordbit.lockservice

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import org.greenrobot.eventbus.EventBus

/**
 * The share chooser reports the picked component here (Intent.EXTRA_CHOSEN_COMPONENT); the pick is
 * posted as a ChooseAppEvent for the dialog that started the share.
 */
class AppChooserReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val chosen = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        EventBus.getDefault().post(ChooseAppEvent(chosen?.packageName ?: ""))
    }
}
