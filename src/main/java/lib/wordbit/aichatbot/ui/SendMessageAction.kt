/*
 * Handles one send in the AI chat: it checks the input held in the Orbit state, builds a prompt
 * from today's review words and earlier chat turns, streams the reply through the ViewModel's
 * repository into a buffer, splits it into parts and stores it as an AiChat. State changes go
 * through syntax.reduce and UI effects through postSideEffect. The ViewModel supplies the
 * repository, API key, cached previous response ids per situation and repeat collapsing. Once
 * setPendingMessage has run, the success, blank-reply and exception paths each set aiResponding
 * back to false.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.text.input.TextFieldValue

import kotlinx.coroutines.flow.Flow

import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.model.MessageModel
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.ChatType
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.data.ui.toShareText
import lib.wordbit.aichatbot.ui.components.InfoState
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Sends the user's message to the AI chatbot, collects the streamed reply and stores it.
 */
internal class SendMessageAction(
    private val inputText: String?,
    private val model: AiChatViewModel
) {
    suspend fun execute(syntax: Syntax<AiChatState, AiChatSideEffect>) {
        // Put the given text into the input field first, if any
        if (!inputText.isNullOrEmpty()) {
            // The given text replaces the field first, so the state read just below sees it.
            syntax.reduce { setInputText(inputText, this) }
        }

        // Read after the reduce and trimmed, so "  hi " becomes "hi" and whitespace-only input
        // counts as empty.
        val text = syntax.state.userInput.text.trim()

        if (text.isEmpty()) {
            syntax.postSideEffect(AiChatSideEffect.ShowToast(messageResId = R.string.txt_ai_chat_input_hint))
            return
        }

        // A situation must already be selected at this point.
        val situation = syntax.state.situation!!

        // Clear input and set sending state via reduce
        syntax.reduce { setPendingMessage(text, this) }

        try {
            val currentState = syntax.state

            // 학습 데이터 가져오기
            var result = ""
            // Learning history is added only when today's review setting exists and is enabled;
            // otherwise result stays empty.
            val userSetting = SettingDataManager.getReviewOkItem(DateReview.today())
            if (userSetting != null && userSetting.enabled) {
                // Takes the slice from 0 to 10 of today's review items for that review type.
                val items = DataManager.sliceItems(DataManager.getReviewItems(userSetting.reviewType, DateReview.today()), 0, 10)
                items.forEach { item ->
                    val data = WordBitItemManager.getItem(item.itemId)
                    if (data != null) {
                        // Each item adds a line such as "apple fruit \n", or "run [to move, to
                        // operate] \n" for several meanings.
                        result += data.word + " " + describeList(data.itemData.meanings) + " \n"
                    }
                }
            }

            // Messages 배열 구성
            val messages = mutableListOf<MessageModel>()

            // 2. 채팅 내역 추가 (AI가 이미 답변한 메시지만)
            currentState.chatHistory.forEach { msg ->
                if (msg is CommonChat.Chat) {
                    // Every earlier Chat turn is replayed as a user message with the same Level,
                    // Tone and history header, followed by its assistant reply. Other CommonChat
                    // entries are skipped.
                    messages.add(MessageModel(role = "user", content = "Level: "+currentState.chatApiSetting.level+"\n"+"Tone: "+currentState.chatApiSetting.tone+"\n"+"Learning history:\n"+result+"Message: "+msg.userSentence.original))
                    messages.add(MessageModel(role = "assistant", content = msg.toShareText()))
                }
            }

            // 3. 현재 사용자 메시지 추가 (마지막 메시지)
            val userMessage = "Level: " + currentState.chatApiSetting.level + "\n" +
                "Tone: " + currentState.chatApiSetting.tone + "\n" +
                "Learning history:\n" + result +
                "Message: " + text

            // The current message goes last, after the history.
            messages.add(MessageModel(role = "user", content = userMessage))

            val request = ChatRequestModel.getAiChatbotTwoPrompt(
                { answerPrompt ->
                    val state = syntax.state
                    // Takes the first non-empty segment of the question split at ★, so "★ Hi! ★
                    // Where to?" gives "Hi!".
                    val firstMessage = state.situation!!.question.split("★").map { it.trim() }.filter { it.isNotEmpty() }.firstOrNull()

                    answerPrompt + "\n" + """
                                Situation: ${state.situation!!.title}
                                AI Role: ${state.situation!!.role}
                                AI's first message: ${firstMessage}
                            """.trimIndent()
                },
                messages
            )

            // previous_response_id + mode 설정
            if (situation.id > 0) {
                // A cached pair is reused only for positive situation ids: first is the response
                // id, second is the mode.
                val cached = model.lastResponseIdBySituation[situation.id]
                if (cached != null) {
                    request.previousResponseId = cached.first
                    request.previousResponseMode = cached.second
                }
            }

            // 스트리밍 응답 처리
            val fullResponse = StringBuilder()
            // fullResponse is handed to SendMessageCollector, and the text read below is whatever
            // it holds once the flow completes.
            model.repository.sendChatRequest(model.apiKey, request)
                .collect(SendMessageCollector(situation, model, fullResponse))

            // 전체 응답을 파트별로 분할
            val raw = fullResponse.toString()
            // "■ Part 1 ■\nA\n■ Part 2 ■\nB" gives ["A", "B"]. Blank pieces, such as text before
            // the first marker, are dropped.
            val responseParts = splitParts(raw)
                .map { model.collapseDegenerateRepeats(it) }

            // 빈 응답 체크
            if (raw.isBlank()) {
                // An empty or whitespace-only reply stores nothing. It clears the sending state
                // and shows the generic send error.
                syntax.reduce { resetChatState(this) }
                syntax.postSideEffect(AiChatSideEffect.ShowError(messageResId = R.string.txt_ai_chat_send_error))
                return
            }

            // Parts are taken by position, and any missing part becomes an empty string.
            val chat = AiChat(
                situationId = situation.id,
                userSideChat = responseParts.getOrNull(0) ?: "",
                aiSideChat = responseParts.getOrNull(1) ?: "",
                recommend = responseParts.getOrNull(2) ?: "",
                type = ChatType.Message,
                original = text
            )

            // Analytics: ★로 나눈 네 번째 항목이 어떤 분기인지 이벤트로 기록
            val recommendText = chat.userSideChat
                .split("★")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .getOrNull(3)
                ?.replace("★", "")
                ?.trim()
                .orEmpty()

            // Order matters: when the text holds several keywords, Correction wins over History,
            // and History over Tip.
            val recommendEvent = when {
                recommendText.contains(InfoState.Correction.keyword) ->
                    "ai_chat_user_message_with_error_show"
                recommendText.contains(InfoState.History.keyword) ->
                    "ai_chat_user_message_with_learned_show"
                recommendText.contains(InfoState.Tip.keyword) ->
                    "ai_chat_user_message_with_tip_show"
                else ->
                    "ai_chat_user_message_with_nothing_show"
            }
            EventLogger.sendEventLog(recommendEvent)

            // The id returned by the insert feeds the animation key and the Firestore copy.
            val newChatId = model.repository.insertChat(chat)

            // The chat count is raised only for positive situation ids.
            if (situation.id > 0) model.repository.incrementChatCount(situation.id)

            syntax.reduce { setChatTitle(newChatId, this) }
            syntax.postSideEffect(AiChatSideEffect.ScrollToBottom())

            // The Firestore copy carries the id assigned by the database.
            model.saveChatFirestore(chat.copy(id = newChatId))
        } catch (e: Exception) {
            // Any exception ends the sending state. The exception's message is shown when present,
            // and the generic string otherwise.
            syntax.reduce { clearSendingState(this) }
            if (e.message != null) {
                syntax.postSideEffect(AiChatSideEffect.ShowError(error = e.message!!))
            } else {
                syntax.postSideEffect(AiChatSideEffect.ShowError(messageResId = R.string.txt_ai_chat_send_error))
            }
        }
    }

    // A single meaning is shown as is, several as a list
    private fun describeList(list: List<String>): String {
        // A single meaning is returned bare. Other sizes use List.toString, so two meanings give
        // "[a, b]" and none gives "[]".
        if (list.size == 1) {
            return list[0]
        }
        return list.toString()
    }

    // Splits the reply at "■ Part N ■" markers into trimmed, non-blank parts
    private fun splitParts(text: String): List<String> =
        Regex("(?m)^\\s*\u25a0\\s*[Pp]art\\s*\\d+\\s*\u25a0\\s*").split(text)
            .filter { !it.isBlank() }
            .map { it.trim() }

    /**
     * Used on exceptions; leaves userInput as it is.
     */
    private fun clearSendingState(context: IntentContext<AiChatState>): AiChatState =
        context.state.copy(
            aiResponding = false,
            pendingUserMessage = ""
        )

    /**
     * Used when the reply is blank.
     */
    private fun resetChatState(context: IntentContext<AiChatState>): AiChatState =
        context.state.copy(
            aiResponding = false,
            pendingUserMessage = ""
        )

    /**
     * Replaces the field value, which puts the cursor at position 0.
     */
    private fun setInputText(text: String, context: IntentContext<AiChatState>): AiChatState =
        context.state.copy(userInput = TextFieldValue(text))

    /**
     * Empties the field and holds the text as the pending message while aiResponding is true.
     */
    private fun setPendingMessage(text: String, context: IntentContext<AiChatState>): AiChatState =
        context.state.copy(
            userInput = TextFieldValue(""),
            aiResponding = true,
            pendingUserMessage = text
        )

    /**
     * Ends the send and marks "Chat-<id>", for example "Chat-42", as the message to animate.
     */
    private fun setChatTitle(id: Long, context: IntentContext<AiChatState>): AiChatState = context.state.copy(
        aiResponding = false,
        pendingUserMessage = "",
        lastAnimatedMessageId = "Chat-${id}"
    )
}
