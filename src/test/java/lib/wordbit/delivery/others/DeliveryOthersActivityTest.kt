package lib.wordbit.delivery.others

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import lib.page.core.util.ClickGate
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J15: each delivery-others category opens its own card page; back leaves the cards on screen, done closes them. */
@RunWith(RobolectricTestRunner::class)
class DeliveryOthersActivityTest {
    private fun open(code: Int): DeliveryOthersActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeliveryOthersActivity::class.java)
            .putExtra(DeliveryOthersActivity.fragmentKey, Gson().toJson(DeliCategoryData(code, 1)))
        val activity = Robolectric.buildActivity(DeliveryOthersActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun eachCategoryShowsItsPage() {
        assertTrue(open(DeliveryOthersActivity.CODE_FUN).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliveryFunFragment)
        assertTrue(open(DeliveryOthersActivity.CODE_SOUND).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliverySoundFragment)
        assertTrue(open(DeliveryOthersActivity.CODE_FOUR_WORD).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliveryFourWordFragment)
        assertTrue(open(DeliveryOthersActivity.CODE_TALK).supportFragmentManager.findFragmentById(R.id.container_fragment) is DeliveryTalkFragment)
    }

    @Test
    fun backKeepsTheCardsAndDoneClosesThem() {
        ClickGate.open()
        val activity = open(DeliveryOthersActivity.CODE_FUN)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.binding.containerBottom.btnDone.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fourWordAndTalkOpenOnTheirFirstShippedCard() {
        listOf(DeliveryOthersActivity.CODE_FOUR_WORD to "Better late than never.", DeliveryOthersActivity.CODE_TALK to "How was your weekend?").forEach { (code, first) ->
            val activity = open(code)
            var shown = ""
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                shown = "${activity.binding.txtUnitIndex.text}/${activity.binding.txtUnitCount.text}"
                if (shown == "1/2") break
                Thread.sleep(20)
            }
            assertEquals("1/2", shown)
            assertEquals(first, activity.viewModel.content.value?.get("main_content"))
        }
    }
}
