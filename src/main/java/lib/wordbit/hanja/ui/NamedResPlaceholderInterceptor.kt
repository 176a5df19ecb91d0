/*
 * Adds a placeholder and an optional error image only to Coil requests whose data is a NamedRes,
 * and passes every other request on unchanged.
 */
package lib.wordbit.hanja.ui

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import coil3.request.ImageResult
import coil3.asImage
import coil3.intercept.Interceptor

class NamedResPlaceholderInterceptor(
    @param:DrawableRes private val placeholderRes: Int,
    @param:DrawableRes private val errorRes: Int?,
) : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        if (request.data !is NamedRes) return chain.proceed()

        val placeholder = AppCompatResources.getDrawable(request.context, placeholderRes)?.asImage()
        val error = errorRes?.let {
            AppCompatResources.getDrawable(request.context, it)?.asImage()
        }

        // The error image is set only when errorRes is given and its drawable loads. Otherwise the
        // request keeps whatever error image it already had, while the placeholder is always
        // replaced, even with null.
        val newRequest = request.newBuilder(request.context).apply {
            placeholder { placeholder }
            if (error != null) {
                error { error }
            }
        }.build()

        return chain.withRequest(newRequest).proceed()
    }
}
