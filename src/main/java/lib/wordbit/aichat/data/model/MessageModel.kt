/*
 * Role and content pair for one chat message; both fields are mutable.
 */
package lib.wordbit.aichat.data.model

data class MessageModel(
    var role: String,
    var content: String
)
