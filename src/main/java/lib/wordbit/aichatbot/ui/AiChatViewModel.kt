/*
 * Runs the AI conversation screen as an Orbit container: each action launches an intent that
 * reduces AiChatState or posts an AiChatSideEffect, and onIntent routes UI intents to those
 * actions. At start-up it mirrors chat and situation preferences into state, loads recent study
 * cards, creates a first situation, and then reloads chat history whenever the current situation's
 * id changes. Situations come from a streamed chat completion that is parsed character by
 * character: star characters close a field, and other marker characters end a situation or skip
 * text. Single results go to state.situation and batches to state.situations. fetchSituationJob
 * and requestSituationListJob let a new request wait for the running one, and stored situations
 * are handed to a WorkManager job.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichat.data.GptApiRemoteRepository
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.model.MessageModel
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichat.data.network.GptConnection
import lib.wordbit.aichat.util.Status
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.data.preferences.CustomSituationPreferences
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.StudyHistory
import lib.wordbit.aichatbot.data.ui.Toggleable
import lib.wordbit.aichatbot.repository.AiChatRepository
import lib.wordbit.aichatbot.util.ChatBotWorker
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.ReviewItem
import lib.wordbit.data.user.SettingDataManager
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/**
 * apiKey defaults to GptConnection.getPromptChatApiKey(), which is evaluated once when the view
 * model is built and passed unchanged to every streamed request.
 */
class AiChatViewModel(
    internal val repository: AiChatRepository,
    internal val chatSettingsPreferencesRepository: ChatSettingsPreferencesRepository,
    internal val customSituationPreferences: CustomSituationPreferences,
    internal val apiKey: String = GptConnection.getPromptChatApiKey()
) : ViewModel(), ContainerHost<AiChatState, AiChatSideEffect> {
    val messageList: MutableList<AiSituation> = mutableListOf()
    /**
     * Built on first access only. No method shown here reads it, because requests go through
     * repository.sendChatRequest.
     */
    val gptApiRepository: GptApiRemoteRepository by lazy {
        GptApiRemoteRepository(
            GptApiRemoteSource()
        )
    }
    /**
     * Every reduce below copies this single AiChatState, so the screen always sees one consistent
     * snapshot.
     */
    override val container: Container<AiChatState, AiChatSideEffect> = container(AiChatState())
    /**
     * Sent as the "type" field by saveSituationFirestore. It starts as "preset" and is overwritten
     * by confirmSituationChange, startNewSituation and confirmEditSituation. It is never reset, so
     * a situation saved later carries whatever tag was set last.
     */
    var lastSituationType = "preset"
    /**
     * Keyed by situation id. clearChat and startSameSituation remove the entry for the situation
     * they delete.
     */
    internal val lastResponseIdBySituation = mutableMapOf<Long, Pair<String, String>>()
    /**
     * Job of the latest intent that produces state.situation. Callers join it before launching
     * another, so two streams never fill the same situation at once.
     */
    internal var fetchSituationJob: Job? = null
    /**
     * Same role as fetchSituationJob, but for the batch request behind the situation list dialog.
     */
    internal var requestSituationListJob: Job? = null


    init {
        // drop(1) skips the first distinct value, which is the stored setting at subscription.
        // After that, only real changes patch isSaveContent, without touching the rest of
        // chatApiSetting.
        intent {
            chatSettingsPreferencesRepository.saveContentFlow
                .distinctUntilChanged()
                .drop(1)
                .collectLatest { enabled ->
                    reduce {
                        state.copy(
                            chatApiSetting = state.chatApiSetting.copy(isSaveContent = enabled)
                        )
                    }
                }
        }
        intent {
            // Replaces chatApiSetting as a whole on every new value. This also overwrites level
            // and tone values that changeLevel or ChangeTone set only in state.
            chatSettingsPreferencesRepository.chatApiSettingFlow
                .distinctUntilChanged()
                .collectLatest {
                    reduce { state.copy(chatApiSetting = it) }
                }
        }
        intent {
            // Keeps state.fitSituationSettings in step with the stored preferences.
            // fetchCustomSituation writes the preferences, and the change reaches state only
            // through this collector.
            customSituationPreferences.fitSituationSettingsFlow.collectLatest {
                reduce { state.copy(fitSituationSettings = it) }
            }
        }

        intent {
            // The DataManager lookups run on the IO dispatcher. A failure there yields an empty
            // list through loadRecentStudyCardsFromDB instead of cancelling this intent.
            val recentCards = withContext(Dispatchers.IO) {
                loadRecentStudyCardsFromDB()
            }
            reduce {
                // Cards whose itemId WordBitItemManager cannot resolve are dropped silently.
                val queryCurContentList =
                    recentCards.mapNotNull { item ->
                        WordBitItemManager.getItem(item.itemId)
                            ?.let { item.studyCount to it }
                    }

                // StudyHistory.id receives the card's studyCount, not its itemId, so two cards
                // with the same count share an id.
                val studyCardList = queryCurContentList.map { (count, content) ->
                    StudyHistory(
                        id = count,
                        content = content.content,
                        meaning = content.itemData.meanings.toPersistentList()
                    )
                }
                state.copy(studyHistory = studyCardList.toPersistentList())
            }
            // Reads the current setting once so that chatApiSetting is filled before the first
            // situation is fetched, even if the collector started above has not run yet.
            val settings = chatSettingsPreferencesRepository.chatApiSettingFlow.first()
            reduce {
                state.copy(chatApiSetting = settings)
            }
            // Launched as a separate intent so that the collection below starts at once. The Job
            // is kept so that later situation requests can join it.
            fetchSituationJob = intent { fetchReadOnlySituation() }
            // A null situation maps to -1. distinctUntilChanged reloads chats only when the id
            // really changes, and flatMapLatest cancels the flow for the previous id. For example,
            // when the id goes from 5 to 9, the flow for 5 stops and the one for 9 begins.
            container.stateFlow
                .map { it.situation?.id ?: -1L }
                .distinctUntilChanged()
                .flatMapLatest { situationId -> flow<List<CommonChat>> { collectSituationChats(situationId, this@AiChatViewModel, this@intent) } }
                .flowOn(Dispatchers.Default)
                .collectLatest { chatHistory ->
                    reduce { state.copy(chatHistory = chatHistory.toPersistentList()) }
                }
        }
    }

    /**
     * Each item becomes one line: its content, a space, the string form of its meaning list, then
     * " \n". An empty list yields an empty string, which innerFetchSituation sends as-is after
     * "Learning history:".
     */
    internal fun buildStudyHistoryString(reviewItems: List<StudyHistory>): String {
        val sb = StringBuilder()
        for (f in reviewItems) {
            sb.append(f.content + " " + f.meaning + " \n")
        }
        return sb.toString()
    }

    /**
     * Writes one finished segment of the streamed reply into state.situation, chosen by
     * contentLevel. 2 sets the title, 3 the role, 4 replaces question with "★segment", 5..6 append
     * to it, 7 replaces recommend with "★segment", and 8..9 append to it. Levels 0, 1 and above 9
     * are discarded.
     * tmpResult is cleared in every case.
     */
    internal suspend fun handleTmpStr(
        contentLevel: Int,
        tmpResult: StringBuilder,
        syntax: Syntax<AiChatState, AiChatSideEffect>
    ) {
        CLog.e("GHLEE", "contentLevel $contentLevel : $tmpResult")
        // Needs state.situation to be non-null, or the !! throws. Every branch builds on this one
        // snapshot, so a later segment sees the fields the earlier segments wrote.
        val aiSituation = syntax.state.situation!!.copy()
        when (contentLevel) {
            2 -> {
                syntax.reduce { state.copy(situation = aiSituation.copy(title = tmpResult.toString().trim())) }
            }

            3 -> {
                syntax.reduce { state.copy(situation = aiSituation.copy(role = tmpResult.toString().trim())) }
            }

            4 -> {
                val question = "★${tmpResult.toString().trim()}"
                syntax.reduce {
                    state.copy(situation = aiSituation.copy(question = question))
                }
            }
            in 5..6 -> {
                // Example: question "★Where" with segment "Why" becomes "★Where★Why".
                val question = aiSituation.question + "★${tmpResult.toString().trim()}"
                syntax.reduce {
                    state.copy(
                        situation = aiSituation.copy(
                            question = question
                        )
                    )
                }
            }

            7 -> {
                val recommend = "★${tmpResult.toString().trim()}"
                syntax.reduce { state.copy(situation = aiSituation.copy(recommend = recommend)) }
            }
            in 8..9 -> {
                val recommend = aiSituation.recommend + "★${tmpResult.toString().trim()}"
                syntax.reduce {
                    state.copy(
                        situation = aiSituation.copy(
                            recommend = recommend
                        )
                    )
                }
            }
        }
        tmpResult.clear()
    }

    /**
     * Pure variant of handleTmpStr for batch parsing: it returns an updated copy and leaves
     * tmpResult to the caller to clear. Here level 4 also appends, and 7 to 9 all append to
     * recommend. Other levels return curAiSituation unchanged. Example: an empty question with
     * "Q1" at level 4 and then "Q2" at level 5 ends as "★Q1★Q2".
     */
    internal suspend fun handleTmpStrMakeAiSituation(
        contentLevel: Int,
        tmpResult: StringBuilder,
        curAiSituation: AiSituation,
    ): AiSituation {
        CLog.e("GHLEE", "contentLevel $contentLevel : $tmpResult")
        var result = curAiSituation
        when (contentLevel) {
            2 -> {
                result = curAiSituation.copy(title = tmpResult.toString().trim())
            }

            3 -> {
                result = curAiSituation.copy(role = tmpResult.toString().trim())
            }

            4 -> {
                run {
                    val question = curAiSituation.question + "★" + tmpResult.toString().trim()
                    CLog.e("GHLEE", "question = $question")
                    result = curAiSituation.copy(question = question)
                }
            }

            in 5..6 -> {
                result = curAiSituation.copy(question = curAiSituation.question + "★" + tmpResult.toString().trim())
            }

            in 7..9 -> {
                result = curAiSituation.copy(recommend = curAiSituation.recommend + "★" + tmpResult.toString().trim())
            }
        }
        return result
    }

    /**
     * Passes the situation to ChatBotWorker through WorkManager input Data. isSituation=true tells
     * the worker to read the situation keys. The work runs apart from this view model, so it can
     * outlive the screen.
     */
    internal fun saveSituationFirestore(
        result: AiSituation
    ) {
        val data = Data.Builder()
            .putBoolean("isSituation", true)
            .putLong("id", result.id)
            .putString("title", result.title)
            .putString("role", result.role)
            .putString("question", result.question)
            .putString("recommend", result.recommend)
            .putString("type", lastSituationType)
            .build()

        val saveRequest =
            OneTimeWorkRequestBuilder<ChatBotWorker>()
                .setInputData(data)
                .build()
        WorkManager.getInstance(BaseApplication2.getContext())
            .enqueue(saveRequest)
    }

    /**
     * Same hand-off as saveSituationFirestore, with isSituation=false and the chat keys, including
     * the owning situationId.
     */
    internal fun saveChatFirestore(
        result: AiChat
    ) {
        val data = Data.Builder()
            .putBoolean("isSituation", false)
            .putLong("id", result.id)
            .putString("userSideChat", result.userSideChat)
            .putString("aiSideChat", result.aiSideChat)
            .putString("recommend", result.recommend)
            .putLong("situationId", result.situationId)
            .putString("original", result.original)
            .build()
        val saveRequest =
            OneTimeWorkRequestBuilder<ChatBotWorker>()
                .setInputData(data)
                .build()
        WorkManager.getInstance(BaseApplication2.getContext())
            .enqueue(saveRequest)
    }

    /**
     * Works line by line and splits on single spaces. A run of four or more equal non-blank words
     * collapses to one copy, while runs of up to three are kept. Example: "go go go go go now"
     * becomes "go now", but "go go go now" stays as it is.
     */
    internal fun collapseDegenerateRepeats(text: String): String {
        val lines = text.lines()

        return lines.joinToString("\n") { line ->
            val words = line.split(" ")
            val filtered = ArrayList<String>(words.size)

            var prev: String? = null
            var run = 0

            for (word in words) {
                // Blank tokens, such as the empty strings from double spaces, never extend a run.
                // Each one restarts the count at 1.
                if (!word.isBlank() && word == prev) {
                    run++
                } else {
                    prev = word
                    run = 1
                }

                if (run < 4) {
                    filtered.add(word)
                }

                // On the fourth repeat the run is cut back to a single word
                if (run == 4) {
                    // When run reaches 4, the fourth copy was not added and the first three are in
                    // filtered, so removing two leaves one. Fifth and later copies fail run < 4
                    // and are dropped.
                    filtered.removeAt(filtered.size - 1)
                    filtered.removeAt(filtered.size - 1)
                }
            }

            filtered.joinToString(" ")
        }
    }

    /**
     * Gives the screen a situation without calling the model. The read-only situation is inserted
     * as a new row and carries the id that the insert returns, so later chats attach to that row.
     */
    internal suspend fun Syntax<AiChatState, AiChatSideEffect>.fetchReadOnlySituation() {
        EventLogger.sendEventLog("ai_chat_preset_show")
        reduce { state.copy(loading = true) }

        val situation = repository.getReadOnlySituation().toAiSituation().let {
            val id = repository.insertSituation(it)
            it.copy(id = id)
        }
        reduce {
            state.copy(
                loading = false,
                situation = situation
            )
        }

        CLog.d("GHLEE", state.situation.toString())
        // Runs after the reduce, so the count is raised only once the situation is shown.
        repository.incrementChatCount(situation.id)
    }

    /**
     * Streams one situation from the model into state.situation, while loading is set.
     * state.situation must already be non-null, because handleTmpStr and the END branch use !! on
     * it. title, when non-empty, adds a "Custom:" line to the request.
     */
    internal suspend fun Syntax<AiChatState, AiChatSideEffect>.innerFetchSituation(title: String? = null) {
        EventLogger.sendEventLog("ai_chat_ai_message_show")
        reduce { state.copy(loading = true) }
        try {
            val historyInfo = buildStudyHistoryString(state.studyHistory)
            CLog.d("GHLEE", historyInfo)
            val chatApiSetting = state.chatApiSetting
            // List.toString produces the bracketed, comma-separated form, for example "[Cafe,
            // Airport]", and that is sent as-is.
            val favoriteSituations = if (state.fitSituationSettings.analyzeFavorites) {
                repository.getFavoriteSituations()
                    .map { it.title }
                    .toString()
            } else {
                ""
            }
            val messages = mutableListOf<MessageModel>()

            messages.add(
                MessageModel(
                    "system",
                    """
                        Learning history: $historyInfo
                        Topic: ${state.fitSituationSettings.selectedTopic}
                        Favorited Situations: $favoriteSituations
                    """.trimIndent()
                )
            )
            // Every finished exchange is replayed as a user message followed by an assistant
            // message, using the original texts, so the model sees the whole conversation in
            // order.
            val pair = state.chatHistory.filterIsInstance<CommonChat.Chat>()
            for (it in pair) {
                messages.add(MessageModel("user", it.userSentence.original))
                messages.add(MessageModel("assistant", it.aiSentence.original))
            }

            // With no title this leaves an empty last line in the user prompt.
            val customSituation = if (title.isNullOrEmpty()) "" else "Custom: $title"

            messages.add(
                MessageModel(
                    "user",
                    """
                        Level: ${chatApiSetting.level}
                        Tone: ${chatApiSetting.tone}
                        Number: 1
                        $customSituation
                    """.trimIndent()
                )
            )

            val request = ChatRequestModel.getAiChatbotOnePrompt(messages)
            var contentLevel = 0
            var fullResponse = StringBuilder("")
            var tmpResult = StringBuilder()
            // Toggled by '■'; text between a pair of them is skipped
            var divisionCount = 2
            // Each emission carries one streamed chunk or a status. Parsing state, meaning
            // contentLevel, divisionCount and tmpResult, lives across chunks, so a field may be
            // split over several chunks.
            repository.sendChatRequest(
                apiKey,
                request
            )
                .collect { responseFormat ->
                    when (responseFormat.status) {
                        Status.SUCCESS -> {
                            val data = responseFormat.data as ChatGPTResponse?
                            val content = data?.choices?.getOrNull(0)?.delta?.content ?: return@collect
                            fullResponse.append(content)
                            for (char in content.toCharArray()) {
                                when {
                                    char == '\u25c8' -> contentLevel = 0
                                    char == '\u25a0' -> {
                                        if (--divisionCount == 0) {
                                            divisionCount = 2
                                        }
                                    }
                                    divisionCount == 2 -> {
                                        if (char == '\u2605') {
                                            // The first star flushes at level 1, which
                                            // handleTmpStr discards. Each later star writes the
                                            // text gathered since the previous star, so the text
                                            // after the second star is written as the role when
                                            // the third star arrives.
                                            handleTmpStr(++contentLevel, tmpResult, this)
                                        } else {
                                            tmpResult.append(char)
                                        }
                                    }
                                }
                            }
                        }

                        // Loading is cleared and an error is shown, but collection goes on, so
                        // later chunks or END can still arrive.
                        Status.ERROR, Status.UNAUTHORIZED -> {
                            reduce { state.copy(loading = false) }
                            postSideEffect(AiChatSideEffect.ShowError(messageResId = R.string.txt_ai_chat_send_error))
                        }

                        Status.LOADING -> {
                        }

                        Status.END -> {
                            // Flushes the text after the last star at the current level, without
                            // raising it, before the situation is stored.
                            handleTmpStr(contentLevel, tmpResult, this)
                            // The parsed situation is inserted as a new row, and its returned id
                            // replaces the one held in state before it is counted and sent to the
                            // worker.
                            val current = state.situation!!
                            val id = repository.insertSituation(current)
                            val situation = current.copy(id = id)
                            reduce { state.copy(loading = false, situation = situation) }
                            CLog.d("GHLEE", state.situation.toString())
                            repository.incrementChatCount(situation.id)
                            saveSituationFirestore(situation)
                        }
                    }
                }
            // Reached after the stream completes, whatever statuses it produced.
            reduce { state.copy(aiResponding = false) }
            postSideEffect(AiChatSideEffect.ScrollToBottom())
        } catch (e: Exception) {
            // Any exception from the request or the repository clears both busy flags and shows
            // the exception message, or a generic text when there is none.
            reduce { state.copy(loading = false, aiResponding = false) }
            if (e.message != null) {
                postSideEffect(AiChatSideEffect.ShowError(e.message!!))
            } else {
                postSideEffect(AiChatSideEffect.ShowError(messageResId = R.string.txt_ai_chat_send_error))
            }

        }
    }

    internal fun navigateBack() = intent {
        postSideEffect(AiChatSideEffect.NavigateBack)
    }

    internal fun toggleInfo(
        id: String,
        toggleable: Toggleable,
        sentenceSource: SentenceSource,
        forceValue: Boolean? = null,
    ): Job = intent {
        // All toggle logic lives in ToggleInfoIntent. This only runs it inside the intent's syntax
        // so that it can reduce state.
        ToggleInfoIntent(id, toggleable, sentenceSource, forceValue, this@AiChatViewModel)(this)
    }

    internal fun updateFitSituationConfig(settings: FitSituationSettings) = intent {
        customSituationPreferences.updateFitSituationSettings(settings)
    }

    internal fun changeCurrentSituation(newSituation: AiSituation) = intent {
        reduce { state.copy(situation = newSituation) }
    }

    internal fun startNewChat(): Job = intent {
        reduce {
            state.copy(
                chatHistory = persistentListOf()
            )
        }
    }

    internal fun showSettingModalBottomSheet(): Job = intent {
        postSideEffect(AiChatSideEffect.ShowSettingModalBottomSheet)
    }

    /**
     * Changes the level only in state and then sends message through sendMessage. The preferences
     * are not written, so the next chatApiSettingFlow value replaces it.
     */
    internal fun changeLevel(level: Int, message: String) = intent {
        reduce {
            state.copy(chatApiSetting = state.chatApiSetting.copy(level = level))
        }
        sendMessage(message)
    }

    /**
     * Same as changeLevel, but for tone.
     */
    internal fun ChangeTone(tone: Int, message: String) = intent {
        reduce {
            state.copy(chatApiSetting = state.chatApiSetting.copy(tone = tone))
        }
        sendMessage(message)
    }

    internal fun showSituationChangeConfirm(newSituation: AiSituation) = intent {
        // Keeps the candidate until the dialog is answered. confirmSituationChange prefers it over
        // its own argument.
        reduce { state.copy(pendingChangeSituation = newSituation, showChangeSituationDialog = true) }
    }

    internal fun dismissExitConfirm() = intent {
        reduce { state.copy(showExitConfirmDialog = false) }
    }

    internal fun showExitConfirm() = intent {
        reduce { state.copy(showExitConfirmDialog = true) }
    }

    internal fun dismissSituationChangeConfirm() = intent {
        reduce { state.copy(showChangeSituationDialog = false) }
    }

    /**
     * join waits for the running situation request to finish; it does not cancel it. The pending
     * dialog choice wins over the situation argument, and if both are null the current situation
     * stays. changeCurrentSituation launches its own intent, so the switch may land after the
     * dialog flags are reset.
     */
    internal fun confirmSituationChange(situation: AiSituation?, isCreate: Boolean) = intent {
        // 이전 요청 종료
        fetchSituationJob?.join()
        fetchSituationJob = null
        reduce { state.copy(loading = false) }

        // 타입 설정
        if (isCreate) {
            lastSituationType = "create"
        }

        // 선택 상황 적용
        state.pendingChangeSituation?.let { changeCurrentSituation(it) }
            ?: situation?.let { changeCurrentSituation(it) }

        // 다이얼로그 닫기
        reduce {
            state.copy(
                showChangeSituationDialog = false,
                pendingChangeSituation = null,
                showSituationListDialog = false
            )
        }
    }

    internal fun dismissNewChatDialog() = intent {
        reduce { state.copy(showNewChatDialog = false) }
    }

    internal fun showNewChatDialog() = intent {
        reduce { state.copy(showNewChatDialog = true) }
    }

    internal fun startSameSituation() = intent {
        // Ends quietly when no situation is shown. It removes only the row, so state.situation
        // keeps the old object with its old id.
        val currentSituation = state.situation ?: return@intent
        repository.deleteSituation(currentSituation.id)

        // The new-chat dialog is dismissed only when lastResponseIdBySituation held an entry for
        // this id.
        lastResponseIdBySituation.remove(currentSituation.id)?.let { dismissNewChatDialog() }
    }

    internal fun startNewSituation() = intent {
        // Launches the dismissal as its own intent and then tags the new situation as "start2",
        // which saveSituationFirestore sends later.
        dismissNewChatDialog()

        lastSituationType = "start2"

        // Waits for any running situation request so that only one stream fills state at a time.
        fetchSituationJob?.join()
        // From a blank situation and chat, so the new one is stored as a row of its own.
        fetchSituationJob = intent { StartNewSituationIntent(this@AiChatViewModel)(this) }
    }

    internal fun showCustomSituationDialogFromNewChat() = intent {
        reduce { state.copy(showNewChatDialog = false) }

        reduce { state.copy(showCustomSituationDialog = true) }
    }

    internal fun showCustomSituationDialog() = intent {
        reduce { state.copy(showCustomSituationDialog = true) }
    }

    internal fun dismissCustomSituationDialog() = intent {
        reduce { state.copy(showCustomSituationDialog = false) }
    }

    internal fun fetchCustomSituation(settings: FitSituationSettings) = intent {
        // Writes the preferences first. The list request below takes settings directly, because
        // state.fitSituationSettings changes only when the preference flow emits again.
        customSituationPreferences.updateFitSituationSettings(settings)

        // Waits for a running batch to end before the list is cleared, so its late items cannot
        // mix with the new request's items.
        requestSituationListJob?.join()
        requestSituationListJob = null

        reduce {
            state.copy(
                situations = persistentListOf(),
                showCustomSituationDialog = false,
                showSituationListDialog = true
            )
        }

        // The returned Job is kept so that dismissSituationListDialog and the next fetch can wait
        // for this stream.
        requestSituationListJob = requestSituationList(settings)
    }

    internal fun dismissSituationListDialog() = intent {
        // Closing waits until the running batch stream completes, so the dialog stays open until
        // then.
        requestSituationListJob?.join()
        requestSituationListJob = null
        reduce {
            state.copy(
                situations = persistentListOf(),
                showSituationListDialog = false,
                situationListLoading = false
            )
        }
    }

    internal fun loadRecentStudyCardsFromDB(): List<ReviewItem.Item> = try {
        // Loads study cards for today's review dates, with 0 and 10 as the paging arguments. On
        // any exception it logs and returns an empty list, so the study history stays empty.
        DataManager.getLearnStudyCardList(DataManager.getReviewDates(DateReview.getCurrentDate()), 0, 10)
    } catch (e: Exception) {
        CLog.e("loadRecentStudyCards Error: " + e.message)
        emptyList()
    }

    internal fun clearChat() = intent {
        // Does nothing when no situation is shown. A failure in the delete shows the failure
        // toast, and history is kept.
        val currentSituation = state.situation ?: return@intent
        try {
            repository.deleteSituation(currentSituation.id)
            // Only the row and its cached entry go. state.situation stays, so the chat continues
            // under the same in-memory situation.
            lastResponseIdBySituation.remove(currentSituation.id)

            reduce { state.copy(chatHistory = persistentListOf()) }
            postSideEffect(
                AiChatSideEffect.ShowToast(messageResId = R.string.txt_ai_chat_remove_message)
            )
        } catch (e: Exception) {
            postSideEffect(AiChatSideEffect.ShowToast(messageResId = R.string.txt_ai_chat_remove_fail))
        }
    }

    internal fun toggleFavorite(situationId: Long) = intent {
        try {
            // Reads the current stored row once. A null row means the id no longer exists, and
            // then nothing happens and no toast is shown.
            val situation = repository.observeSituation(situationId).first()
            situation?.let {
                repository.toggleSituationFlag(it)

                // 즐겨찾기 추가/ 즐겨찾기 제거 toast
                postSideEffect(
                    AiChatSideEffect.ShowToast(
                        messageResId = if (!it.isFavorite) R.string.txt_ai_chat_add_favorite else R.string.txt_ai_chat_remove_favorite
                    )
                )
            }
        } catch (e: Exception) {
            postSideEffect(AiChatSideEffect.ShowError(messageResId = R.string.txt_ai_chat_favorite_toggle_error))
        }
    }

    /**
     * Runs SendMessageAction in this intent. With null, the action works from the typed input.
     */
    internal fun sendMessage(recommend: String? = null) = intent {
        // A recommended sentence takes the place of the typed input.
        SendMessageAction(recommend, this@AiChatViewModel).execute(this)
    }

    internal fun updateUserInput(textFieldValue: TextFieldValue) = intent {
        reduce { state.copy(userInput = textFieldValue) }
    }

    internal fun fetchSituation() {
        fetchSituationJob = intent { innerFetchSituation() }
    }

    /**
     * Streams a batch of situations, asking for "Number: 10". Each one is inserted and appended to
     * state.situations as soon as it is complete, so the list grows while the stream runs.
     * situationListLoading is cleared in finally whether the request ends, fails or is cancelled.
     */
    internal fun requestSituationList(settings: FitSituationSettings) = intent {
        reduce { state.copy(situationListLoading = true) }
        try {
            val messages = mutableListOf<MessageModel>()
            val learningHistory: String =
                if (settings.analyzeLearnHistory) {
                    val sb = StringBuilder()
                    val reviewOkItem = SettingDataManager.getReviewOKItem(DateReview.getCurrentDate())
                    // Learning history is sent only when a review-OK item exists for today and is
                    // enabled. It then covers the review dates from that item's date to today.
                    if (reviewOkItem != null && reviewOkItem.enabled) {
                        val items = DataManager.getLearnStudyCardList(
                            DataManager.getReviewDatesBetween(reviewOkItem.date, DateReview.getCurrentDate()),
                            0,
                            10
                        )
                        for (item in items) {
                            val content = WordBitItemManager.getItem(item.itemId)
                            if (content != null) {
                                sb.append(content.content + " " + content.itemData.meanings + " \n")
                            }
                        }
                    }
                    sb.toString()
                } else {
                    ""
                }
            val favoriteSituations = if (settings.analyzeFavorites) {
                repository.getFavoriteSituations()
                    .map { it.title }
                    .toString()
            } else {
                ""
            }
            messages.add(
                MessageModel(
                    "system",
                    """
                        Learning history:$learningHistory
                        Favorited Situations:$favoriteSituations
                        Topic: ${settings.selectedTopic}
                        Additional Info: ${settings.additionalInfo}
                    """.trimIndent()
                )
            )
            messages.add(
                MessageModel(
                    "user",
                    """
                        "Level: ${state.chatApiSetting.level}
                        Tone: ${state.chatApiSetting.tone}
                        Number: 10"
                    """.trimIndent()
                )
            )

            val request = ChatRequestModel.getAiChatbotOnePrompt(messages)
            var contentLevel = 0
            val fullResponse = StringBuilder("")
            var situationCount = 0
            val tmpResult = StringBuilder()
            var divisionCount = 2
            // Id -1 marks a situation not yet stored. addSituation replaces it with the id that
            // the insert returns.
            var curSituation = AiSituation(-1L, "", "", "", "")

            // Appends to the current state.situations instead of a copy captured earlier, so items
            // added by other intents stay in the list.
            suspend fun addSituation(situation: AiSituation) {
                val saved = situation.copy(id = repository.insertSituation(situation))
                situationCount++
                reduce { state.copy(situations = (state.situations + saved).toPersistentList()) }
            }

            repository.sendChatRequest(apiKey, request)
                .collect { responseFormat ->
                    when (responseFormat.status) {
                        Status.SUCCESS -> {
                            val data = responseFormat.data as ChatGPTResponse?
                            val content = data?.choices?.getOrNull(0)?.delta?.content ?: return@collect
                            fullResponse.append(content)
                            for (char in content.toCharArray()) {
                                when {
                                    char == '\u25c8' -> {
                                        if (contentLevel > 0) {
                                            curSituation = handleTmpStrMakeAiSituation(contentLevel, tmpResult, curSituation)
                                            tmpResult.clear()
                                            addSituation(curSituation)
                                        }
                                        contentLevel = 0
                                        curSituation = AiSituation(-1L, "", "", "", "")
                                    }
                                    char == '\u25a0' -> {
                                        if (--divisionCount == 0) {
                                            divisionCount = 2
                                        }
                                    }
                                    divisionCount == 2 -> {
                                        if (char == '\u2605') {
                                            // Each star folds the text gathered since the previous
                                            // one into curSituation at the next level. Level 1
                                            // leaves the situation unchanged, so text before the
                                            // first star is dropped.
                                            curSituation = handleTmpStrMakeAiSituation(++contentLevel, tmpResult, curSituation)
                                            tmpResult.clear()
                                        } else {
                                            tmpResult.append(char)
                                        }
                                    }
                                }
                            }
                        }

                        // Errors produce no message here. The batch just ends with whatever was
                        // already added.
                        Status.ERROR, Status.UNAUTHORIZED, Status.LOADING -> {
                        }

                        Status.END -> {
                            if (contentLevel > 0) {
                                curSituation = handleTmpStrMakeAiSituation(contentLevel, tmpResult, curSituation)
                                tmpResult.clear()
                                addSituation(curSituation)
                            }
                        }
                    }
                }
        } finally {
            reduce { state.copy(situationListLoading = false) }
        }
    }

    internal fun toggleChatSetting(chatSettingProperty: SettingViewModel.ChatSettingProperty) = intent {
        // Flips state.loading on each call.
        reduce { state.copy(loading = !state.loading) }
    }

    internal fun showSituationEditDialog() = intent {
        reduce { state.copy(isShowEditSituation = true) }
    }

    internal fun dismissSituationEditDialog(isClickBtn: Boolean) = intent {
        reduce { state.copy(isShowEditSituation = false) }
    }

    internal fun confirmEditSituation(customChatTitle: String) = intent {
        reduce { state.copy(isShowEditSituation = false) }

        fetchSituationJob?.join()
        // Stored as the tag for the edited situation when saveSituationFirestore runs.
        lastSituationType = "custom "
        // Waits for the previous situation request and then runs ConfirmEditSituation with the
        // edited title as a new tracked Job.
        fetchSituationJob = intent { ConfirmEditSituation(this@AiChatViewModel, customChatTitle)(this) }

        EventLogger.sendEventLog("ai_chat_situation_edit_confirm")
    }

    internal fun sendOpinionWithClose(
        opinion: SettingViewModel.Opinion,
        customOpinion: List<String> = emptyList()
    ) = intent {
        // Scrolls the chat and logs the opinion together with the full chat history. Nothing else
        // is sent from here.
        postSideEffect(AiChatSideEffect.ScrollToBottom())

        CLog.d(
            "feedback",
            "opinion : $opinion \n customOpinion : $customOpinion \n chatHistory : ${state.chatHistory}"
        )
    }

    internal fun setFavoriteSituation(
        newSituation: AiSituation,
        isFavorite: Boolean,
        index: Int,
    ) = intent {
        // The row is written before the list is updated, so the toast matches the stored value
        // even if the list update fails.
        repository.updateSituation(newSituation.copy(isFavorite = isFavorite))

        // 즐겨찾기 추가/ 즐겨찾기 제거 toast
        postSideEffect(
            AiChatSideEffect.ShowToast(
                messageResId = if (isFavorite) R.string.txt_ai_chat_add_favorite else R.string.txt_ai_chat_remove_favorite
            )
        )

        // index must be a valid position in state.situations, or the assignment throws. The list
        // is read before the reduce, so an item appended meanwhile by requestSituationList is
        // lost.
        val situations = state.situations.toMutableList().apply {
            this[index] = newSituation.copy(isFavorite = isFavorite)
        }
        reduce {
            state.copy(situations = situations.toPersistentList())
        }
    }

    /**
     * Routes each UI intent to its action. The return type is Any because most actions return a
     * Job, while fetchSituation and the else branch give Unit. Intent types not listed here are
     * ignored.
     */
    fun onIntent(intent: AiChatIntent): Any = when (intent) {
        is AiChatIntent.ShowExitConfirm -> showExitConfirm()
        is AiChatIntent.DismissExitConfirm -> dismissExitConfirm()
        is AiChatIntent.ShowSituationChangeConfirm -> showSituationChangeConfirm(intent.aiSituation)
        is AiChatIntent.DismissSituationChangeConfirm -> dismissSituationChangeConfirm()
        is AiChatIntent.ConfirmSituationChange -> confirmSituationChange(intent.aiSituation, intent.isCreate)

        is AiChatIntent.ShowSelectNewChatDialog -> showNewChatDialog()
        is AiChatIntent.DismissNewChatDialog -> dismissNewChatDialog()
        is AiChatIntent.StartSameSituation -> startSameSituation()
        is AiChatIntent.StartNewSituation -> startNewSituation()
        is AiChatIntent.ShowCustomSituationDialog -> showCustomSituationDialog()
        is AiChatIntent.ShowCustomSituationDialogFromNewChat -> showCustomSituationDialogFromNewChat()
        is AiChatIntent.DismissCustomSituationDialog -> dismissCustomSituationDialog()
        is AiChatIntent.FetchCustomSituation -> fetchCustomSituation(intent.settings)
        is AiChatIntent.UpdateFitSituationConfig -> updateFitSituationConfig(intent.settings)

        is AiChatIntent.FetchSituation -> fetchSituation()
        is AiChatIntent.UpdateUserInput -> updateUserInput(intent.textFieldValue)
        is AiChatIntent.SendMessage -> sendMessage()
        is AiChatIntent.ToggleInfo -> toggleInfo(intent.id, intent.toggleable, intent.sentenceSource, intent.forceValue)
        is AiChatIntent.ToggleFavorite -> toggleFavorite(intent.situationId)
        is AiChatIntent.ClearChat -> clearChat()
        is AiChatIntent.StartNewChat -> startNewChat()

        is AiChatIntent.NavigateBack -> navigateBack()
        is AiChatIntent.SendMessageViaRecommend -> sendMessage(intent.recommend)
        is AiChatIntent.DismissSituationListDialog -> dismissSituationListDialog()
        is AiChatIntent.ChangeCurrentSituation -> changeCurrentSituation(intent.aiSituation)
        is AiChatIntent.ShowSettingModalBottomSheet -> showSettingModalBottomSheet()
        is AiChatIntent.SetFavoriteSituation -> setFavoriteSituation(intent.aiSituation, intent.isFavorite, intent.index)

        is AiChatIntent.ChangeLevel -> changeLevel(intent.level, intent.ment)
        is AiChatIntent.ChangeTone -> ChangeTone(intent.tone, intent.ment)
        is AiChatIntent.SendOpinionWithClose -> sendOpinionWithClose(intent.opinion, intent.customOpinion)
        // ShowEditSituationDialog is matched by equality, not with is, so it is handled as a
        // single object.
        AiChatIntent.ShowEditSituationDialog -> showSituationEditDialog()
        is AiChatIntent.DismissEditSituationDialog -> dismissSituationEditDialog(intent.isClickBtn)
        is AiChatIntent.ConfirmEditSituation -> confirmEditSituation(intent.title)
        else -> Unit
    }
}
