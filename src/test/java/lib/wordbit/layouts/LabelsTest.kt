package lib.wordbit.layouts

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import lib.page.core.EachTestsPreferences
import lib.wordbit.AppManager
import lib.wordbit.data.DataTestSetup
import lib.wordbit.databinding.FragmentCrosswordGamePauseDialogBinding
import lib.wordbit.databinding.FragmentTimeAttackNewSeasonDialogBinding
import lib.wordbit.databinding.FragmentWaddlePauseBinding
import lib.wordbit.databinding.LayoutReviewStageClearBinding
import lib.wordbit.editedlist.ReviewPopupActivity
import lib.wordbit.setting.SettingActivity
import lib.wordbit.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Texts the code does not set read as plain words, readable on their backgrounds. */
@RunWith(RobolectricTestRunner::class)
class LabelsTest {

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        DataTestSetup.start()
        // the package code the app's own constants set; the settings screen reads its language pair
        AppManager.mConstants.appName = "enkr"
    }

    @Test
    fun settingsAndTheReviewPopupShowNoViewIds() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), ScreenTexts.idWords(settings.window.decorView))
        assertTrue(ScreenTexts.of(settings.window.decorView).containsAll(listOf("Study mode", "Study", "Quiz")))

        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewPopupActivity::class.java).putExtra("item_id", 1)
        val popup = Robolectric.buildActivity(ReviewPopupActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), ScreenTexts.idWords(popup.window.decorView))
    }

    @Test
    fun theGameDialogsReadAsWhatTheyAre() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        listOf(
            FragmentCrosswordGamePauseDialogBinding.inflate(host.layoutInflater).root,
            FragmentWaddlePauseBinding.inflate(host.layoutInflater).root,
            FragmentTimeAttackNewSeasonDialogBinding.inflate(host.layoutInflater).root,
            LayoutReviewStageClearBinding.inflate(host.layoutInflater).root,
        ).forEach { root ->
            host.setContentView(root)
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<String>(), ScreenTexts.idWords(root))
        }
    }

    private fun contrast(text: Int, background: Int) =
        ColorUtils.calculateContrast(text, ColorUtils.setAlphaComponent(background, 255))

    @Test
    fun theTutorialsButtonsAreReadable() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        listOf(activity.binding.buttonNext, activity.binding.buttonClose).forEach { button ->
            val face = (button as? MaterialButton)?.backgroundTintList?.defaultColor ?: Color.WHITE
            assertTrue("${button.text}", contrast((button as TextView).currentTextColor, face) >= 3.0)
        }
    }
}
