/*
 * Checks two things the hanja cards depend on: the values stored for the settings dialog's toggles
 * can be read back under the keys the cards use, and a HanjaSettingsEvent posted on the default
 * EventBus reaches a subscriber carrying the type it was built with. Preferences are reset for
 * each test in setUp, before anything is stored. The test object is its own subscriber, and its
 * received list collects event types.
 */
package lib.wordbit.hanja

import lib.page.core.EachTestsPreferences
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

/**
 * The cards read the settings dialog's toggles under their own key names; the learned-buttons
 * toggle is the "select" one.
 */
@RunWith(RobolectricTestRunner::class)
class HanjaSettingKeysTest {
    /**
     * Filled only by onEvent while this object is registered on the bus.
     */
    private val received = ArrayList<HanjaSettingsType>()

    /**
     * EventBus finds this method through the annotation and calls it on the posting thread, so
     * post returns only after the type has been added.
     */
    @Subscribe
    fun onEvent(event: HanjaSettingsEvent) {
        received.add(event.type)
    }

    @Before
    fun setUp() {
        EachTestsPreferences.use()
    }

    @Test
    fun cardsReadWhatTheDialogStores() {
        // Each value is stored as the opposite of the default used to read it below, so a key that
        // misses falls back to the default and fails its assertion.
        SharedPreferenceManager.putBoolean2(HanjaSetting.HIDE_SELECT_HANJA, true)
        SharedPreferenceManager.putBoolean2(HanjaSetting.HIDE_GRID_HANJA, false)

        // The hide-select value must appear under both the show-learned key and the favorite key.
        assertTrue(SharedPreferenceManager.getBoolean(HanjaSetting.getShowLearnedKey(), false))
        assertTrue(SharedPreferenceManager.getBoolean(HanjaSetting.keyHideFavorite, false))
        // Stored false and read with the default true, so reading false proves the grid key found
        // the stored value.
        assertEquals(false, SharedPreferenceManager.getBoolean(HanjaSetting.hideGridKey, true))
    }

    @Test
    fun settingsEventCarriesItsType() {
        EventBus.getDefault().register(this)
        // The finally block unregisters even if post throws, so this object stays off the shared
        // default bus.
        try {
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsType.SHOW_REDI))
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf(HanjaSettingsType.SHOW_REDI), received)
    }
}
