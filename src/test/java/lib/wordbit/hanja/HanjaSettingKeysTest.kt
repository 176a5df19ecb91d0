package lib.wordbit.hanja

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.events.HanjaSettingsEvent.Companion.HanjaSettingsType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cards read the settings dialog's toggles under their own key names; the learned-buttons
 * toggle is the "select" one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HanjaSettingKeysTest {
    private val received = ArrayList<HanjaSettingsType>()

    @Subscribe
    fun onEvent(event: HanjaSettingsEvent) {
        received.add(event.type)
    }

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
    }

    @Test
    fun cardsReadWhatTheDialogStores() {
        SharedPreferenceManager.putBoolean2(HanjaSetting.HIDE_SELECT_HANJA, true)
        SharedPreferenceManager.putBoolean2(HanjaSetting.HIDE_GRID_HANJA, false)

        assertTrue(SharedPreferenceManager.getBoolean(HanjaSetting.getShowLearnedKey(), false))
        assertTrue(SharedPreferenceManager.getBoolean(HanjaSetting.keyHideFavorite, false))
        assertEquals(false, SharedPreferenceManager.getBoolean(HanjaSetting.hideGridKey, true))
    }

    @Test
    fun settingsEventCarriesItsType() {
        EventBus.getDefault().register(this)
        try {
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsType.SHOW_REDI))
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf(HanjaSettingsType.SHOW_REDI), received)
    }
}
