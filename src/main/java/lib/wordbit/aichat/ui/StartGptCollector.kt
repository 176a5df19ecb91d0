/*
 * Turns a streamed chat completion into view model events and text. Each success chunk streams its
 * first choice's text to the chat content one character at a time, while the whole reply builds up
 * in tmp. At the end, that reply is recorded through a worker and saved with its question for the
 * current item. The isSuccess and isEnd refs keep their state across emissions, so Success and End
 * are each sent only once. An unauthorized status re-requests until the retry count reaches 3.
 */
package lib.wordbit.aichat.ui

import android.text.SpannableStringBuilder

import androidx.work.Data

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

import lib.page.core.util.CLog
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.data.model.ChatRequestModel
import lib.wordbit.aichat.util.ResponseFormat
import lib.wordbit.aichat.util.Status
import lib.wordbit.data.data3.Item3

internal class StartGptCollector<T>(
    private val isSuccess: Ref.BooleanRef,
    private val viewModel: ResponseGptViewModel,
    private val tmp: StringBuilder,
    private val isEnd: Ref.BooleanRef,
    private val content: String,
    private val isContinue: Boolean,
    private val isReRequestTime: Int,
    private val prompt: ChatRequestModel
) :
    FlowCollector<ResponseFormat<ChatGPTResponse>> {
    override suspend fun emit(it: ResponseFormat<ChatGPTResponse>) {
        when (it.status) {
            Status.LOADING -> {
                viewModel._eventChannel.send(ResponseGptViewModel.Event.Loading)
            }
            Status.SUCCESS -> {
                // Success is announced only on the first chunk; later chunks just add text.
                if (!isSuccess.element) {
                    isSuccess.element = true
                    viewModel._eventChannel.send(ResponseGptViewModel.Event.Success)
                }
                it.data?.choices?.getOrNull(0)?.delta?.content?.let { content ->
                    var bgModeUuid = 0

                    for (c in content.toCharArray()) {
                        // This is checked for each character, so cancelling the collecting
                        // coroutine stops output partway through a chunk.
                        coroutineContext.ensureActive()

                        tmp.append(c)
                        viewModel._chatContent.emit(
                            SpannableStringBuilder(
                                viewModel.bgTagHandler.processChar(c)
                            )
                        )
                    }
                    // Waits 10 ms after each chunk before the next one is collected.
                    delay(10)
                }
            }
            Status.END -> {
                viewModel.bgTagHandler.finalize()
                viewModel._canShowContinue.emit(true)
                CLog.e("TRACE", "tmp ${tmp}")
                if (!isEnd.element) {
                    isEnd.element = true
                    viewModel._eventChannel.send(ResponseGptViewModel.Event.End)
                }

                // The item comes from saved state first and falls back to the view model's current
                // item.
                var item = viewModel.savedStateHandle.get<Item3>("item")
                if (item == null) {
                    item = viewModel._curItem3.value
                }
                CLog.e("example", "item ${item?.itemId}")

                Data.Builder().also { workerData ->
                    workerData.putString("content_id", (item?.itemId ?: 0).toString())
                    workerData.putString("explanation", tmp.toString())
                    if (isContinue) {
                        workerData.putString("question", content)
                    }
                    viewModel.recordGptWorker(workerData)
                }

                viewModel.addAssistantList(content, tmp.toString())
                viewModel.insertQuestionUserContent(
                    item = item,
                    response = tmp.toString(),
                    question = if (isContinue) {
                        content
                    } else {
                        // For a follow-up, the question is the user's text. Otherwise it is the
                        // current example sentence or, without one, the item's word.
                        viewModel.curExampleSentence?.value?.sentence ?: item?.word
                    },
                    meaning =
                    viewModel.curExampleSentence?.value?.mean
                        ?: item?.itemData?.examples?.firstOrNull(),
                )
            }
            Status.UNAUTHORIZED -> {
                CLog.e("TRACE_STAR", "kkk isReRequestTime ${isReRequestTime}")
                // Retries while the count is below 3: starting from 0, calls with 0, 1 and 2
                // re-request, and the call with 3 stops.
                if (isReRequestTime < 3) {
                    viewModel.requestGptApi(
                        content,
                        prompt,
                        isContinue,
                        isReRequestTime + 1
                    )
                }
            }
            else -> {}
        }
    }
}
