/*
 * Returns the recent study cards that the model loads from its database.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.data.user.ReviewItem

class StudyCardsLoader(
    private val model: AiChatViewModel,
) {
    suspend operator fun invoke(): List<ReviewItem.Item> {
        return model.loadRecentStudyCardsFromDB()
    }
}
