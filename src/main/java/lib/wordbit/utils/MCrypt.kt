package lib.wordbit.utils

/**
 * Decryption of the search server's answers. The key and IV the app passes are placeholders, so no
 * decryption is done here: the answer text is handed back as it came (the local search stand-in
 * serves plain JSON).
 */
object MCrypt {
    @JvmStatic
    fun decrypt(text: String, key: String, iv: String): ByteArray = text.toByteArray(Charsets.UTF_8)
}
