/*
 * Builds Coil's cache key for a NamedRes from its package, type and name, using the context's
 * package when none is given.
 */
package lib.wordbit.hanja.ui

import coil3.key.Keyer
import coil3.request.Options

class NamedResKeyer : Keyer<NamedRes> {
    override fun key(data: NamedRes, options: Options): String {
        val defPackage = data.defPackage ?: options.context.packageName
        return "namedres://$defPackage/${data.defType}/${data.name}"
    }
}
