/*
 * Builds share text from a chat record: the trimmed user side, then the trimmed AI side, then
 * recommend untrimmed, each under a numbered header line.
 */
@file:JvmName("CommonChatKt")

package lib.wordbit.aichatbot.data.ui

fun CommonChat.Chat.toShareText(): String {

    return (
            "■Part 1■" + "\n" +
                    original.userSideChat.trim().toString() + "\n" +
                    "■Part 2■" + "\n" +
                    original.aiSideChat.trim().toString() + "\n" +
                    "■Part 3■" + "\n" +
                    original.recommend.toString() + "\n"

            )
}
