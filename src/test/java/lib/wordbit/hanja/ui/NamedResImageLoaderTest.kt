package lib.wordbit.hanja.ui

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.runBlocking
import lib.wordbit.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The image loader's NamedRes parts as the application registers them: a name is looked up as a
 * drawable of the app; a name that is not there ends in the placeholder drawable as the error
 * image, which only NamedRes requests get.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NamedResImageLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val placeholder = R.drawable.img_hanja_namedres_placeholder
    private val loader = ImageLoader.Builder(context).components {
        add(NamedResMapper(context = context), NamedRes::class)
        add(NamedResKeyer(), NamedRes::class)
        add(NamedResPlaceholderInterceptor(placeholderRes = placeholder, errorRes = placeholder))
    }.build()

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
