/*
 * A Coil transformation that rotates a bitmap by a fixed angle. The angle is part of the cache
 * key, so each rotation is cached separately.
 */
package lib.wordbit.aichatbot.util

import android.graphics.Bitmap
import android.graphics.Matrix

import coil3.size.Size
import coil3.transform.Transformation

class RotateTransformation(val degrees: Float) : Transformation() {
    override val cacheKey: String
        get() = "rotate_$degrees"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(input, 0, 0, input.width, input.height, matrix, true)
    }
}
