/*
 * Supplies the checks a base lock-screen receiver consults to decide what to show: whether the
 * current time falls inside the configured lock window, whether a PIN screen is needed, and
 * whether the stored turn-off deadline has passed. All settings are read from SettingDataManager
 * on each call. onReceive assigns mainClass before delegating to the base class, so the base
 * handler sees MainActivity set.
 */
package lib.wordbit.lockservice

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import lib.page.core.util.BaseLockScreenReceiver
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.data.user.SettingDataManager

class ScreenReceiver : BaseLockScreenReceiver<MainActivity>() {
    override fun bootComplete(context: Context) {
        this.showLockScreenUi(context)
    }

    /**
     * Returns true only when lock-time use is enabled and the current time lies in the start..end
     * range, with both ends included.
     */
    override fun checkAlarmTime(): Boolean {
        var rc = false

        // 설정시간과 비교처리
        val isUse = SettingDataManager.isUseLockTime()
        val etc_time = SettingDataManager.getLockTime()
        // The setting must be exactly 11 characters: the first five are the start, index 5 is
        // skipped, and the last five are the end. Any other length means no time window applies,
        // so false is returned.
        if (etc_time.length != 11) {
            return rc
        }
        val start = etc_time.substring(0, 5)
        val end = etc_time.substring(6, 11)

        val currentTime = lib.wordbit.monitoring.AlarmTimeLogic.getCurrentTime()
        val startTime = lib.wordbit.monitoring.AlarmTimeLogic.parseTime(start, true)
        val endTime = lib.wordbit.monitoring.AlarmTimeLogic.parseTime(end, false)

        if (isUse) {
            if (currentTime in startTime..endTime) {
                rc = true
            }
        }

        return rc
    }

    /**
     * True only when PIN use is enabled and a non-empty PIN is stored.
     */
    override fun checkPinCode(): Boolean {
        var rc = false

        // 핀코드 사용시 핀코드 화면 보이기
        val isUsePinCode = SettingDataManager.isUsePinCode()
        if (isUsePinCode) {
            val pinCode = SettingDataManager.getPinCode()
            if (pinCode.isNotEmpty()) {
                rc = true
            }
        }

        return rc
    }

    /**
     * Returns true while the stored turn-off time is still ahead of or equal to now.
     */
    override fun checkTurnOff(): Boolean {
        var rc = true

        // 종료시간 만료시 잠금화면 내리기처리
        val nTurnOffTime = SettingDataManager.getOffAppTime()
        val nowTime = System.currentTimeMillis()

        // Once it has passed, the stored value is reset to 0. Any later current time exceeds 0, so
        // further calls also return false until a new time is stored.
        if (nowTime > nTurnOffTime) {
            // 설정된 대기시간보다 현재시간이 큰 경우 (잠금화면 unLock)
            rc = false

            // 잠금화면 unlock 처리
            SettingDataManager.setOffAppTime(0L)
        }

        return rc
    }

    override fun showPinCodeUI(context: Context) {
        // The receiver calls this from its IO coroutine; the window and the finish run on the main thread.
        Handler(Looper.getMainLooper()).post {
            // The top activity is finished before the PIN window is shown.
            val activity = AppManager.instance.getTopActivity()
            activity?.finish()

            lib.wordbit.pinlock.PinLockScreen.getInstance(context).show()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        mainClass = MainActivity::class.java
        super.onReceive(context, intent)
    }
}
