/*
 * Keeps a process-wide flag for whether the screen is on, exposed as a read-only StateFlow. init
 * seeds it from the display and power services, and after that only updateScreenState changes it,
 * so the value follows the device only as far as some caller pushes updates.
 */
package lib.page.core.util

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.PowerManager
import android.view.Display
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ScreenStateManager {
    private val _screenState = MutableStateFlow(true) // true = 화면 켜짐, false = 화면 꺼짐
    /**
     * Read-only view: collectors get the current value on subscribe and then each later change to
     * a different value.
     */
    val screenState: StateFlow<Boolean> = _screenState.asStateFlow()

    fun init(context: Context) {
        // 초기 화면 상태 확인
        val isScreenOn = checkScreenOn(context)
        CLog.d("ScreenStateManager", "init: $isScreenOn")
        _screenState.value = isScreenOn
    }

    private fun checkScreenOn(context: Context): Boolean {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        // OFF 상태가 아닌 디스플레이가 하나라도 있고, 대화형 모드일 때만 true
        return displayManager.displays.any { it.state != Display.STATE_OFF } && powerManager.isInteractive
    }

    fun updateScreenState(isOn: Boolean) {
        CLog.d("ScreenStateManager", "updateScreenState: $isOn")
        _screenState.value = isOn
    }

    fun isScreenOn(): Boolean = _screenState.value
}
