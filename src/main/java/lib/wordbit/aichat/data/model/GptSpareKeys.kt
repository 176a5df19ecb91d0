/*
 * Holds three spare key strings, all required and non-null.
 */
package lib.wordbit.aichat.data.model

data class GptSpareKeys(
    val firstSparekey: String,
    val secondSparekey: String,
    val thirdSparekey: String
)
