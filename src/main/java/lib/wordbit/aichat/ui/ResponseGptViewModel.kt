/*
 * Backs an AI chat screen that asks a GPT-style service about the word or example sentence passed
 * in through SavedStateHandle. It streams the answer into a styled text state and keeps the
 * question-and-answer history used for follow-up prompts. It also saves exchanges to a local
 * database grouped by topic and restores an earlier exchange when one is supplied. The init block
 * starts several independent coroutines: the first request, the history restore, one-time UI
 * events, and random-suggestion watchers. Their relative order is not fixed. Each new request
 * cancels the running stream through stopGpt before startGpt launches a fresh one.
 */
package lib.wordbit.aichat.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.aichat.GptWorker
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.ExampleSentence
import lib.wordbit.aichat.data.GptApiRemoteRepository
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.data.model.MessageModel
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.data.network.GptConnection
import lib.wordbit.aichat.util.BgTagHandler
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.utils.TagsHandler

class ResponseGptViewModel(
    private val repository: GptApiRemoteRepository,
    internal val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * May be null, so every database call below is skipped silently when no instance is available.
     */
    private val userDBRepository: DatabaseRepository? = DatabaseRepository.getInstance()
    /**
     * Holds the coroutine collecting the current response stream; at most one stream runs because
     * startGpt and stopGpt cancel it before replacing it.
     */
    private var streamJob: Job? = null

    /**
     * One-shot UI signals delivered through the event channel; End is sent only after a stored
     * exchange has been fully restored.
     */
    sealed class Event {
        object ShowToolTip : Event()
        data class ShowAnimalLottie(val idx: Int) : Event()
        object Loading : Event()
        object Success : Event()
        object End : Event()
    }

    enum class EvaluateMode {
        SoSo,
        Good,
        Best
    }

    /**
     * The styled chat text shown to the user; emitChatChar and the history restore replace the
     * whole builder rather than editing it in place.
     */
    internal val _chatContent = MutableStateFlow<SpannableStringBuilder>(SpannableStringBuilder())
    val chatContent: StateFlow<SpannableStringBuilder> = _chatContent
    internal val bgTagHandler = BgTagHandler()

    /**
     * A buffered channel keeps events sent before the UI starts collecting, and receiveAsFlow
     * hands each event to a single collector.
     */
    internal val _eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = _eventChannel.receiveAsFlow()

    private val _lastRequestQuestion = MutableStateFlow<String>("")
    val lastRequestQuestion: StateFlow<String> = _lastRequestQuestion.asStateFlow()

    internal val _curItem3 = MutableStateFlow<Item3?>(null)
    val curItem3: StateFlow<Item3?> = _curItem3.asStateFlow()

    private val _curExampleSentence = MutableStateFlow<ExampleSentence?>(null)
    val curExampleSentence: StateFlow<ExampleSentence?> = _curExampleSentence.asStateFlow()

    /**
     * Emits only once an item is set, and drops a pair equal to the one emitted just before it.
     */
    val combineItem3: Flow<Pair<Item3?, ExampleSentence?>> = combine(
        curItem3,
        curExampleSentence
    ) { item, sentence -> item to sentence }
        .filter { it.first != null }
        .distinctUntilChanged()

    /**
     * True only when the shown exchange is the newest in its group, so a follow-up can extend that
     * conversation.
     */
    internal val _canShowContinue = MutableStateFlow<Boolean>(true)
    val canShowContinue: StateFlow<Boolean> = _canShowContinue.asStateFlow()
    /**
     * Alternating user and assistant messages passed to getContinuePrompt as conversation history.
     */
    private val continueAssistantList = mutableListOf<MessageModel>()

    /**
     * Int.MAX_VALUE means no group yet; the first successful insert then adopts the group id the
     * database returns.
     */
    private var lastGroupId = Int.MAX_VALUE

    internal val _randomWordList = MutableStateFlow<List<Item3>>(ArrayList())
    val randomWordList: StateFlow<List<Item3>> = _randomWordList.asStateFlow()

    internal val _randomSentence = MutableStateFlow<List<ExampleSentence>>(ArrayList())
    val randomSentence: StateFlow<List<ExampleSentence>> = _randomSentence.asStateFlow()

    /**
     * Captures the text inside an <fg:sc>…</fg> marker; for "I <fg:sc>run</fg> fast" the first
     * capture is "run", which becomes sentenceSpan.
     */
    private val regex by lazy {
        Regex("<fg:sc>(.*?)</fg>")
    }

    /**
     * Matches any complete <…> run, used to strip tags that applySpans could not turn into spans.
     */
    private val incomplete_tag_regex = Regex("<[^>]*>")

    init {
        bgTagHandler.setLogging(true)
        requestFirstGptApi()
        loadHistoryItem()
        checkToolTip()
        showAnimalLottie()
        requestRandomWordList()
        requestRandomExampleList()
    }

    /**
     * Always appends a user message followed by its assistant reply, keeping the history in strict
     * pairs.
     */
    internal fun addAssistantList(question: String, response: String){
        continueAssistantList.add(MessageModel("user", question))
        continueAssistantList.add(MessageModel("assistant", response))
    }

    /**
     * Converts <fg:#RRGGBB>, <bg:#RRGGBB> and <b> markup into spans, recursing into each tag's
     * body so nested tags are styled too. For "a<b>x</b>c", "a" is copied, the bold body "x"
     * starts at index 1, a bold span covers [1,2), and "c" follows, giving "axc".
     */
    private fun applySpans(input: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // DOTALL lets colour tags span line breaks, and the backreference makes a colour tag close
        // only with the same fg or bg name.
        val tagPattern = "(?s)<(fg|bg):#([0-9A-Fa-f]{6})>(.*?)</\\1>|<b>(.*?)</b>"
        val matcher = Pattern.compile(tagPattern).matcher(input)

        // Marks where the unmatched text before the next tag begins.
        var lastEnd = 0

        while (matcher.find()) {
            val before = input.substring(lastEnd, matcher.start())
            ssb.append(before)

            // Recorded before appending the body so the span starts exactly at the body's first
            // character.
            val tagStart = ssb.length

            // Group 1 is set only for colour tags; otherwise the match came from the <b> branch,
            // and its text is in group 4.
            if (matcher.group(1) != null) {
                val type = matcher.group(1)!!
                val hex = matcher.group(2)!!
                val content = matcher.group(3) ?: ""

                // Recursion returns an already-styled builder, so inner spans survive when it is
                // appended.
                val nestedResult = this.applySpans(content)
                ssb.append(nestedResult)

                val tagEnd = ssb.length
                // The pattern allows only six hex digits, so parseColor always receives an opaque
                // #RRGGBB string.
                val color = Color.parseColor("#$hex")
                if (type == "fg") {
                    ssb.setSpan(ForegroundColorSpan(color), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    ssb.setSpan(BackgroundColorSpan(color), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                val content = matcher.group(4) ?: ""
                val nestedResult = this.applySpans(content)
                ssb.append(nestedResult)
                val tagEnd = ssb.length
                ssb.setSpan(StyleSpan(Typeface.BOLD), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Text between this tag and the next match is copied on the next iteration.
            lastEnd = matcher.end()
        }

        // Copies everything after the last tag, or the whole input when no tag matched.
        val after = input.substring(lastEnd)
        ssb.append(after)

        // Removes leftover tags such as <fg:sc> that the pattern does not accept; spans already
        // set shift with the deleted text.
        ssb.deleteAll(this.incomplete_tag_regex)
        return ssb
    }

    /**
     * Sends ShowToolTip only the first time, because the stored flag is set before the event is
     * sent.
     */
    private fun checkToolTip() = viewModelScope.launch(Dispatchers.Default) {
        val isShow =
            SharedPreferenceManager.getBoolean("IS_SHOW_AI_GUIDE_BUBBLE", false)
        if (!isShow) {
            SharedPreferenceManager.putBoolean("IS_SHOW_AI_GUIDE_BUBBLE", true)
            _eventChannel.send(Event.ShowToolTip)
        }
    }

    // Deletes from the end so earlier ranges keep their indices
    private fun SpannableStringBuilder.deleteAll(regex: Regex) {
        val text = this.toString()
        regex.findAll(text).map { it.range }.toList().reversed()
            .forEach { range ->
                this.delete(range.first, range.last + 1)
            }
    }

    /**
     * Copies the current value before appending, so the StateFlow receives a new instance and
     * earlier values held by collectors stay unchanged.
     */
    private suspend fun emitChatChar(c: Char) {
        val temp = SpannableStringBuilder(_chatContent.value)
        temp.append(c)
        _chatContent.emit(temp)
    }

    private suspend fun emitChatChar(data: Char?) {
    }

    /**
     * Picks example sentences from other words in the same category. It samples up to pool random
     * items, keeps only words other than exclude, flattens their phrases, drops blank and
     * duplicate sentences, shuffles them and returns at most need. It returns fewer when the pool
     * yields too few.
     */
    internal fun getOtherRandomSentenceExamples(
        categoryId: Int,
        exclude: Item3?,
        need: Int,
        pool: Int = 20
    ): List<ExampleSentence> {
        // 1) 같은 카테고리 후보 넉넉히
        val candidates = WordBitItemManager.getRandomItems(categoryId, pool)
            .filter { it.type == Item3.TYPE.WORD && it.itemId != exclude?.itemId }

        // 2) 예문 평탄화
        val flat = candidates.flatMap {
            // The cast holds because the filter above kept only WORD items; each phrase list is
            // converted to the array shape parseExampleSentence reads.
            parseExampleSentence(it, (it.itemData as ItemDataWord).phrases.map { p -> p.toTypedArray() }.toTypedArray())
        }
            .filter { it.sentence.isNotBlank() }
            .distinctBy { it.sentence }
            .shuffled()

        // 3) need 개 반환
        return flat.take(need)
    }

    /**
     * Chooses the API key by retry count: 1, 2 and 3 pick the matching spare key, and 0 or any
     * other value falls back to returnKey.
     */
    private fun getSpareKey(
        isReRequestTime: Int,
        returnKey : String = GptConnection.promptChatApiKey
    ): String {
        return when (isReRequestTime) {
            1 -> GptConnection.spareApiKey.firstSparekey
            2 -> GptConnection.spareApiKey.secondSparekey
            3 -> GptConnection.spareApiKey.thirdSparekey
            else -> returnKey
        }
    }

    /**
     * Stores one exchange. The content id comes from the current example sentence's item when one
     * is set, otherwise from item, otherwise 0. The first save after a reset writes group 0 and
     * then adopts the group id returned on success, so later saves join that group.
     */
    internal suspend fun insertQuestionUserContent(
        item: Item3?,
        response: String?,
        question: String?,
        meaning : String?
    ) {
        val itemId = item?.itemId
        val sentenceItemId = _curExampleSentence.value?.item?.itemId
        CLog.e("insertQuestionUserContent : ${itemId},_curExampleSentence =  ${sentenceItemId}")
        val resultMeaning = TagsHandler.removeTags(meaning.orEmpty())
        // Example sentences take precedence, so an exchange about a sentence is filed under the
        // sentence's item even when item differs.
        val contentId = _curExampleSentence.value?.item?.let {
            _curExampleSentence.value?.item?.itemId
        } ?: kotlin.run {
            item?.itemId
        }
        userDBRepository?.insertQuestionUserContent(
            QuestionUserContent(
                contentId = contentId ?: 0,
                question = question ?: "",
                groupId = if (lastGroupId == Int.MAX_VALUE)0 else lastGroupId,
                response = response,
                meaning = resultMeaning,
                sentenceSpan = curExampleSentence.value?.sentenceSpan ?: ""
            )
        )?.onSuccess {
            // Only the first successful insert sets the group; later inserts keep it until a new
            // topic resets lastGroupId.
            if(lastGroupId == Int.MAX_VALUE){
                lastGroupId = it.groupId
            }
        }
    }

    /**
     * Restores an exchange saved under "item_save_db", and returns at once when none was passed.
     */
    private fun loadHistoryItem() = viewModelScope.launch(Dispatchers.Default) {
        val questionUserContent =
            savedStateHandle.get<QuestionUserContent>("item_save_db") ?: return@launch
        CLog.w("example", "questionUserContent ${questionUserContent}")
        CLog.w("example", "cur ${curItem3.value?.itemId.toString()}")
        // A contentId with no matching item skips the item and sentence restore, but the response
        // text is still shown below.
        WordBitItemManager.getItem(questionUserContent.contentId)?.let { item3 ->
            _curItem3.emit(item3)
            if(questionUserContent.isExampleSentence()){

                CLog.w("example","_curItem3 ${item3.content}")
                parseExampleSentence(
                    item3,
                    questionUserContent.meaning
                )?.also {
                    _curExampleSentence.value = it
                    // The question is shown separately only when it differs from the sentence,
                    // meaning it was a typed follow-up and not the default prompt.
                    if(questionUserContent.question != it.sentence){
                        questionUserContent.question?.let {
                            _lastRequestQuestion.emit(it)
                        }
                    }
                }
            } else {
                // Same rule for word topics: a question equal to the word itself is not shown.
                if(item3.content != questionUserContent.question){
                    questionUserContent.question?.let {
                        _lastRequestQuestion.emit(it)
                    }
                }
            }
        }
        // Sets the value directly instead of streaming it, since the full stored response is
        // already known.
        _chatContent.value = applySpans(questionUserContent.response ?: "")
        lastGroupId = questionUserContent.groupId
        // Without a repository or a successful group lookup, the coroutine ends here and End is
        // not sent.
        val contents = userDBRepository
            ?.getAllUserContentsByGroupId(questionUserContent.groupId)
            ?.getOrNull() ?: return@launch

        // Continuing is allowed only from the newest record by date; restoring an older record
        // turns it off and leaves the history empty.
        val latest = contents.maxByOrNull { it.date }
        if (latest == null || latest.id != questionUserContent.id) {
            _canShowContinue.emit(false)
        } else {
            _canShowContinue.emit(true)
            contents.forEach {
                if(null != it.question && null != it.response){
                    addAssistantList(
                        question = it.question!!,
                        response = it.response!!
                    )
                }
            }
        }

        // Sent only after the text, item and continue state have all been restored.
        _eventChannel.send(Event.End)
    }


    /**
     * Builds one ExampleSentence per row, reading index 0 as the sentence, 1 as the meaning and 3
     * as the pronunciation. Missing optional columns become empty strings, and the <fg:sc> markers
     * are stripped from the sentence and the pronunciation.
     */
    internal fun parseExampleSentence(
        item: Item3,
        examples: Array<Array<String>> = savedStateHandle.get<AiChatActivity.ExamplesWrapper>("examples")?.examples
            ?: emptyArray<Array<String>>()
    ): List<ExampleSentence> {

        return examples.map { arr ->
            ExampleSentence(
                item,
                sentence = removeSpanTag(arr.firstOrNull().orEmpty()),
                sentenceSpan = regex.findAll(arr[0]).map { it.groupValues[1] }.toList().firstOrNull().orEmpty(),
                pronunciation = removeSpanTag(arr.getOrNull(3).orEmpty()),
                mean = arr.getOrNull(1).orEmpty()
            )
        }.toList()
    }
    /**
     * Rebuilds the examples saved under "examples" and returns the first one whose meaning equals
     * mean. It returns null when none match; a null mean never matches, because each built meaning
     * is a non-null string.
     */
    internal fun parseExampleSentence(
        item: Item3,
        mean: String?
    ): ExampleSentence? {
        val getArray = savedStateHandle.get<AiChatActivity.ExamplesWrapper>("examples")?.examples
            ?: emptyArray<Array<String>>()

        CLog.d("example", "mean = ${mean}")
        CLog.d("example", "item = ${item.content}")

        return getArray.map { arr ->
            ExampleSentence(
                item,
                sentence = removeSpanTag(arr.firstOrNull().orEmpty()),
                sentenceSpan = regex.findAll(arr[0]).map { it.groupValues[1] }.toList().firstOrNull().orEmpty(),
                pronunciation = removeSpanTag(arr.getOrNull(3).orEmpty()),
                mean = arr.getOrNull(1).orEmpty()
            )
        }.onEach { CLog.d("example","it = ${it.mean}") }.toList().firstOrNull { it.mean == mean
        }
    }

    /**
     * Enqueues a one-time GptWorker with the given input through the application context, so
     * WorkManager runs it apart from this ViewModel's lifetime.
     */
    internal fun recordGptWorker(builder: Data.Builder) {
        val request = OneTimeWorkRequestBuilder<GptWorker>()
            .setInputData(builder.build())
            .build()
        WorkManager.getInstance(BaseApplication2.getAppContext()).enqueue(request)
    }

    private fun removeSpanTag(target: String): String {
        val startTag = "<fg:sc>"
        val endTag = "</fg>"

        val pattern = "$startTag(.*?)$endTag"
        val regex = Regex(pattern)

        return target.replace(regex) { matchResult ->
            matchResult.groupValues[1]
        }

    }

    /**
     * Strips tags, then brackets and pipes, then every whitespace character: "<b>a b</b>[c]|"
     * becomes "abc".
     */
    private fun removeTags(input: String): String {
        // HTML 태그 제거
        val htmlTagPattern = "<[^>]*>"
        val removedHtmlTags = input.replace(htmlTagPattern.toRegex(), "")

        // 특수 문자 제거([, ], | 문자)
        val specialCharPattern = "\\[|\\]|\\|"
        val removedSpecialChars = removedHtmlTags.replace(specialCharPattern.toRegex(), "")

        // 모든 공백 제거(\\s+는 공백, 탭, 줄바꿈 등을 모두 포함)
        val whitespacePattern = "\\s+"
        return removedSpecialChars.replace(whitespacePattern.toRegex(), "")
    }

    /**
     * Sends the opening request for the item passed to the screen, which returns without a request
     * when no item is present.
     */
    private fun requestFirstGptApi() = viewModelScope.launch(Dispatchers.Default) {
        val item = savedStateHandle.get<Item3>("item")

        val strPayload =
            removeSpanTag(savedStateHandle.get<String>("payLoad") ?: "")

        val examples = savedStateHandle.get<AiChatActivity.ExamplesWrapper>("examples")?.examples
            ?: emptyArray<Array<String>>()

        CLog.d("payLaod : ${savedStateHandle.get<Any>("payLoad").toString()}")

        item?.let {
            _curItem3.emit(item)

           // An example is selected only when a payload and the examples list are both present and
           // a stripped sentence equals the stripped payload exactly.
           if(strPayload.isNotBlank() && examples.isNotEmpty()){
               examples.map { arr ->
                   val s = removeSpanTag(arr.firstOrNull().orEmpty())
                   ExampleSentence(
                       item,
                       sentence = s,
                       sentenceSpan = regex.findAll(arr[0]).map { it.groupValues[1] }.toList().firstOrNull().orEmpty(),
                       pronunciation = removeSpanTag(arr.getOrNull(3).orEmpty()),
                       mean = arr.getOrNull(1).orEmpty()
                   )
               }.also {
                   CLog.e("payload",strPayload)
               }.find { it.sentence == strPayload }?.also {
                   _curExampleSentence.value = it
               }
           }

            // The word, its first meaning and its infobox lines are tag-stripped and joined with
            // newlines to form the request content.
            val table = TagsHandler.removeTags(item.itemData.infoboxes.joinToString("\n") { it.values.joinToString(" ") })
            val mean = TagsHandler.removeTags(item.itemData.meanings.first())
            val word = TagsHandler.removeTags(item.content)
            // A word with a selected example gets the example prompt; a word without one and the
            // sentence-like types get the step-one prompt, and other types send nothing.
            when (item.type) {
                Item3.TYPE.WORD -> {
                    _curExampleSentence.value?.let {
                        ("""sentence: ${it.sentence}, pronunciation: ${it.pronunciation}, meaning: ${it.mean}""").trimIndent()
                    }?.let {
                        val prompt = ChatRequestModel.getExamplePrompt(it)
                        requestGptApi(it, prompt, false)
                    } ?: kotlin.run {

                        val prompt = ChatRequestModel.getStepOnePrompt("$word\n$mean\n$table", item.type)
                        requestGptApi("$word\n$mean\n$table", prompt, false)
                    }

                }

                Item3.TYPE.SENTENCE, Item3.TYPE.ELEMENTRY, Item3.TYPE.PATTERN -> {
                    val prompt = ChatRequestModel.getStepOnePrompt("$word\n$mean\n$table", item.type)
                    requestGptApi("$word\n$mean\n$table", prompt, false)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Replaces any running response with a new one; isReRequestTime chooses the API key through
     * getSpareKey.
     */
    internal suspend fun requestGptApi(
        content: String,
        prompt: ChatRequestModel,
        isContinue: Boolean,
        isReRequestTime: Int = 0
    ) {

        // Finalizes the tag handler for the old stream before the new stream starts.
        stopGpt()
        startGpt(content, prompt, isContinue, isReRequestTime)
    }

    /**
     * collectLatest cancels the previous action when the item changes, and the empty handler
     * discards any error so it does not reach the scope.
     */
    private fun requestRandomExampleList() =
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            _curItem3.filter { it != null }.filterNotNull().collectLatest {
                RequestRandomExampleListAction(this@ResponseGptViewModel)(it)
            }
        }

    private fun requestRandomWordList() =
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            _curItem3.filter { it != null }.filterNotNull().collectLatest {
                RequestRandomWordListAction(this@ResponseGptViewModel)(it)
            }
        }

    /**
     * Alternates the stored index between 0 and 1 while emitting the value read before the change:
     * a stored 0 emits 0 and saves 1, and a stored 1 emits 1 and saves 0.
     */
    private fun showAnimalLottie() = viewModelScope.launch(Dispatchers.Default) {
        val idx = SharedPreferenceManager.getInt("SHOW_LOTTIE_ANIMAL_IDX", 0)
        val nextIdx = idx + 1
        if (nextIdx >= 2) {
            SharedPreferenceManager.putInt("SHOW_LOTTIE_ANIMAL_IDX", 0)
        } else {
            SharedPreferenceManager.putInt("SHOW_LOTTIE_ANIMAL_IDX", nextIdx)
        }
        _eventChannel.send(Event.ShowAnimalLottie(idx))
    }

    /**
     * Each request gets its own StringBuilder and flags, so no partial text or state carries over
     * between streams.
     */
    private fun startGpt(
        content: String,
        prompt: ChatRequestModel,
        isContinue: Boolean,
        isReRequestTime: Int
    ) {
        // Also cancels here, so a direct call cannot leave two streams collecting at once.
        streamJob?.cancel()
        streamJob = viewModelScope.launch {
            val apiKey = getSpareKey(isReRequestTime)

            // cancellable makes the collection stop promptly at emissions once streamJob is
            // cancelled.
            repository(prompt, apiKey).cancellable().collect(
                StartGptCollector<Unit>(
                    Ref.BooleanRef(), this@ResponseGptViewModel, StringBuilder(), Ref.BooleanRef(),
                    content, isContinue, isReRequestTime, prompt
                )
            )
        }
    }

    /**
     * Also called by requestGptApi before every new request, not only to end a stream.
     */
    private fun stopGpt() {
        streamJob?.cancel()
        streamJob = null
        // Runs even when no stream was active.
        bgTagHandler.finalize()
    }

    fun clickContinueQuestion(continueQuestion: String?) = viewModelScope.launch(Dispatchers.Default) {
        CLog.d("clickContinueQuestion : $continueQuestion")
        ClickContinueQuestionAction(continueQuestion)(this)
    }

    /**
     * Starts a new topic for an example sentence: it clears the shown question and resets the
     * group so the next save opens a new group. requestGptApi only launches the stream, so the
     * word list refreshes right away.
     */
    fun requestWordExampleChatPrompt(sentence: ExampleSentence) = viewModelScope.launch(Dispatchers.Default) {
        _lastRequestQuestion.emit("")
        _curItem3.value = sentence.item
        _curExampleSentence.value = sentence
        lastGroupId = Int.MAX_VALUE
        val aa =  ("""sentence: ${sentence.sentence}, pronunciation: ${sentence.pronunciation}, meaning: ${sentence.mean}""").trimIndent()
        val prompt = ChatRequestModel.getExamplePrompt(aa)
        requestGptApi(aa, prompt, false)
        refreshRandomWordList()

    }
    /**
     * Replaces the suggestions with three random items from the current item's category; nothing
     * happens when no item is set.
     */
    fun refreshRandomWordList() = viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
        _curItem3.value?.let {
            val randomWordList = WordBitItemManager.getRandomItems(it.categoryId, 3)
            _randomWordList.emit(randomWordList)
        }

    }
    /**
     * Replaces the suggestions with up to three example sentences taken from other words in the
     * current item's category.
     */
    fun refreshRandomSentenceExampleList() = viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
        _curItem3.value?.let {
            val randomSentence = getOtherRandomSentenceExamples(it.categoryId, it, 3).toList()
            _randomSentence.emit(randomSentence)
        }

    }
    /**
     * Starts a new topic for a word: it clears any selected example so later saves are filed under
     * the word itself.
     */
    fun requestWordExampleChatPrompt(item: Item3) = viewModelScope.launch(Dispatchers.Default) {
        _lastRequestQuestion.emit("")
        _curItem3.value = item
        _curExampleSentence.value = null
        lastGroupId = Int.MAX_VALUE

        val table = TagsHandler.removeTags(item.itemData.infoboxes.joinToString("\n") { it.values.joinToString(" ") })
        val mean = TagsHandler.removeTags(item.itemData.meanings.first())
        val word = TagsHandler.removeTags(item.content)

        val prompt = ChatRequestModel.getStepOnePrompt("$word\n$mean\n$table", item.type)
        requestGptApi("$word\n$mean\n$table", prompt, false)
    }
    /**
     * Records the typed question and sends it along with the stored history; isContinue marks the
     * request as a follow-up.
     */
    fun requestContinueChatPrompt(input: String) = viewModelScope.launch(Dispatchers.Default) {
        _lastRequestQuestion.emit(input)
        continueAssistantList.forEach {
            CLog.e("continueAssistantList","it ${it}")
        }
        requestGptApi(input, ChatRequestModel.getContinuePrompt(input,continueAssistantList), isContinue = true)
    }

    fun saveEvaluateQuestion(
        evaluate: Int? = null,
        opinion: String? = null
    ) = viewModelScope.launch(Dispatchers.Default) {
        CLog.d("saveEvaluateQuestion : $evaluate, $opinion")
        SaveEvaluateQuestion(evaluate, opinion)()
    }
}
