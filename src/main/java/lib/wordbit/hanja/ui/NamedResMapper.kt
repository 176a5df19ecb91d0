/*
 * Maps a NamedRes to a resource id for Coil, using the app's own package when none is given. An
 * unknown name returns id 0 and an exception is caught, and both give null, so this mapper does
 * not apply.
 */
package lib.wordbit.hanja.ui

import android.content.Context
import coil3.map.Mapper
import coil3.request.Options

class NamedResMapper(
    private val context: Context,
) : Mapper<NamedRes, Int> {

    override fun map(
        data: NamedRes,
        options: Options,
    ): Int? {
        val defPackage = data.defPackage ?: context.packageName
        val resId = runCatching {
            context.resources.getIdentifier(data.name, data.defType, defPackage)
        }.getOrNull() ?: 0
        return resId.takeUnless { it == 0 }
    }
}
