package lib.wordbit.hanja.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The image loader the application registers at start-up, with its NamedRes parts: a name is
 * looked up as a drawable of the app; a name that is not there ends in the placeholder drawable as
 * the error image, which only NamedRes requests get.
 */
@RunWith(RobolectricTestRunner::class)
class NamedResImageLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val loader = SingletonImageLoader.get(context)

    private fun load(data: Any) = runBlocking { loader.execute(ImageRequest.Builder(context).data(data).build()) }

    @Test
    fun aNameOfTheAppsDrawablesLoadsThatDrawable() {
        assertTrue(load(NamedRes("ic_launcher")) is SuccessResult)
    }

    @Test
    fun anUnknownNameEndsInThePlaceholderAsErrorImage() {
        val result = load(NamedRes("no_such_icon"))
        assertTrue(result is ErrorResult)
        assertNotNull(result.image)
    }

    @Test
    fun otherDataGetsNoPlaceholder() {
        val result = load("not a known scheme")
        assertTrue(result is ErrorResult)
        assertNull(result.image)
    }
}
