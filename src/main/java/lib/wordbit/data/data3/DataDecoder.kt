/*
 * Decodes Base64 text with Android's default flags into a UTF-8 string.
 */
package lib.wordbit.data.data3

import android.util.Base64

object DataDecoder {

    fun decode2(src: String): String {
        val data: ByteArray = Base64.decode(src, Base64.DEFAULT)
        return String(data, Charsets.UTF_8)
    }

}
