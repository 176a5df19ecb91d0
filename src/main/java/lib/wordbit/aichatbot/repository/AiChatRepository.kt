/*
 * Exposes one access point for situations and chats that combines the user DAO, the read-only DAO
 * and the GPT remote source. Most methods pass straight through to the DAO. The update helpers
 * first build a modified copy of the entity and then write it back. The fetch methods build a
 * situation in memory and emit it as a one-shot Flow without touching the database or the network.
 */
package lib.wordbit.aichatbot.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.database.readonly.ReadOnlyAiSituation
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.aichatbot.database.readonly.dao.ReadOnlyAiChatbotDao
import lib.wordbit.aichatbot.database.user.dao.AiChatbotDao

class AiChatRepository(
    private val dao: AiChatbotDao,
    private val readOnlyAiChatbotDao: ReadOnlyAiChatbotDao,
    private val source: GptApiRemoteSource,
) {
    /**
     * Invokes the remote source as a function and returns whatever that call produces.
     */
    suspend fun sendChatRequest(
        apiKey: String,
        requestData: ChatRequestModel
    ) = source(
        requestData = requestData,
        apiKey = apiKey
    )

    fun getReadOnlySituation(): ReadOnlyAiSituation {
        // Reads from the read-only DAO, which is separate from the user DAO used below.
        return readOnlyAiChatbotDao.getRandomSituation()
    }

    fun observeSituations(): Flow<List<AiSituation>> {
        return dao.observeSituations()
    }

    /**
     * Writes the whole passed object with only isFavorite flipped, so any other field on a stale
     * copy also overwrites the stored row.
     */
    suspend fun toggleSituationFlag(situation: AiSituation) {
        dao.updateSituation(situation.copy(
            isFavorite = !situation.isFavorite
        ))
    }

    suspend fun updateSituation(situation: AiSituation) {
        dao.updateSituation(situation)
    }

    suspend fun insertSituation(situation: AiSituation) = dao.insertSituation(situation)

    suspend fun insertChat(chat: AiChat) = dao.insertChat(chat)

    fun observeSituation(id: Long): Flow<AiSituation?> {
        return dao.observeSituation(id)
    }


    fun getAllSituations(): List<AiSituation> {
        return dao.getAllSituations()
    }

    /** The situations the user marked as favourite. */
    fun getFavoriteSituations(): List<AiSituation> = dao.getAllSituations().filter { it.isFavorite }


    fun observeChats(situationId: Long): Flow<List<AiChat>> {
        return dao.observeChats(situationId)
    }

    suspend fun deleteSituation(situationId: Long) {
        dao.deleteSituation(situationId)
    }

    /**
     * With the fixed threshold of 2, only situations holding three or more chats are emitted.
     */
    fun observeSituationsWithChatCount(): Flow<List<AiSituation>> = dao.observeSituationsWithChatCount(2)

    /**
     * Reads the current row, then writes a copy back. Refreshing updateDate also moves the
     * situation to the front of observeSituations.
     */
    suspend fun incrementChatCount(situationId: Long) {
        // 기존 situation 객체를 가져옵니다.
        val situation = dao.getSituation(situationId)
        // An unknown id is ignored silently, with no insert and no error.
        if (situation != null) {
            // copy 메소드를 사용해 chatCount를 +1 증가시킨 새로운 객체를 만듭니다.
            val updatedSituation = situation.copy(
                chatCount = situation.chatCount + 1,
                updateDate = System.currentTimeMillis()  // 현재 시각의 Unix 타임으로 업데이트
            )
            // 업데이트된 객체를 Dao를 통해 데이터베이스에 반영합니다.
            dao.updateSituation(updatedSituation)
        }
    }

    // 생성할 상황 Fetch
    fun fetchSituation(
        settings: FitSituationSettings
    ): Flow<AiSituation> = flow {

        // A blank selection falls back to a default topic label, which is used in the title, the
        // role and recommend.
        val selectedTopic = settings.selectedTopic.ifEmpty { "일반" }

        // This is empty when both analysis flags are off, so the role then shows an empty options
        // line.
        val analysisInfo = buildString {
            if (settings.analyzeLearnHistory) append("[학습이력분석] ")
            if (settings.analyzeFavorites) append("[즐겨찾기분석] ")
        }

        val situation = AiSituation(
            id = 0L, // 새로 생성하는 경우
            title = "맞춤 상황: $selectedTopic",
            role = """
                You are a helpful language learning assistant.
                User's interests: $selectedTopic
                Analysis options: $analysisInfo
                Additional info: ${settings.additionalInfo}

                Create a conversation scenario based on these preferences.
            """.trimIndent(),
            question = "이 상황에서 대화를 시작해보세요.",
            recommend = selectedTopic,
            isFavorite = false,
            chatCount = 0,
            updateDate = System.currentTimeMillis()
        )

        // Emits exactly one situation and then completes; nothing is saved until insertSituation
        // is called.
        emit(situation)
    }

    // 생성할 상황 Fetch
    fun testFetchSituation(): Flow<AiSituation> = flow {

        // Fixed sample values for testing; fields not named here take the entity's defaults.
        val situation = AiSituation(
            id = 1L,
            title = "식당에서",
            role = "점원",
            question = "주문도와드릴까요?",
            recommend = "['제육2개요','메뉴판주세요','뭐가제일잘나가요?']"
        )
        emit(situation)
    }
}
