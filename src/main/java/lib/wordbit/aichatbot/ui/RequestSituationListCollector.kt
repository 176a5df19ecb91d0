/*
 * Turns a streamed chat response into AiSituation entries and appends each one with a non-empty
 * title to the Orbit state's situation list. Each SUCCESS chunk's first-choice delta text is
 * recorded raw in contentBuilder, then scanned character by character, and END flushes the text
 * that remains. All parsing state lives in the Ref holders passed in, so it carries across emit
 * calls and is shared with their creator.
 */
package lib.wordbit.aichatbot.ui

import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.CLog
import lib.wordbit.aichat.data.model.ChatGPTResponse
import lib.wordbit.aichat.util.ResponseFormat
import lib.wordbit.aichat.util.Status
import lib.wordbit.aichatbot.data.database.AiSituation
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Nothing here resets the Ref holders, so their starting values decide how the first chunk is
 * parsed.
 */
internal class RequestSituationListCollector(
    private val situationRef: kotlin.jvm.internal.Ref.ObjectRef<AiSituation>,
    private val model: AiChatViewModel,
    private val countRef: Ref.IntRef,
    private val textBuilder: Ref.ObjectRef<StringBuilder>,
    private val syntax: Syntax<AiChatState, AiChatSideEffect>,
    private val contentBuilder: Ref.ObjectRef<StringBuilder>,
    private val counter: Ref.IntRef,
    private val stopCount: Ref.IntRef
) : FlowCollector<ResponseFormat<ChatGPTResponse>> {

    override suspend fun emit(value: ResponseFormat<ChatGPTResponse>) {
        collectResponse(value)
    }

    /**
     * A SUCCESS chunk with no first choice or null content is skipped whole, leaving every counter
     * as it was.
     */
    private suspend fun collectResponse(format: ResponseFormat<ChatGPTResponse>) {
        when (format.status) {
            Status.SUCCESS -> {
              val content = (format.data as ChatGPTResponse?)?.choices?.getOrNull(0)?.delta?.content ?: return
                contentBuilder.element.append(content)
                processChars(content)
            }
            Status.END -> {
                // The remaining text is passed with countRef as it stands, not incremented or
                // trimmed, and the result is added only while the list dialog is shown.
                situationRef.element = model.handleTmpStrMakeAiSituation(countRef.element, textBuilder.element, situationRef.element)
                textBuilder.element.clear()
                if (syntax.state.showSituationListDialog) {
                    if (situationRef.element.title.isNotEmpty()) {
                        syntax.reduce {
                            state.copy(
                                situations = ( state.situations + situationRef.element).toImmutableList()
                            )
                        }
                    }
                }

                CLog.w("JSMITH", "end = ${contentBuilder.element}")
            }
            else -> {
              //do nothing.
            }
        }
    }

    // '◈' twice in a row closes a situation, '■' toggles reading mode, '★' closes a field.
    private suspend fun processChars(content: String) {
        // '◈' and '■' are matched before the reading checks, so they are never appended as text.
        // Only a '◈' resets counter, so the 1st, 3rd and 5th markers close a situation and the
        // even ones just reset it.
        content.forEach { char ->
            when {
                char == '◈' -> {
                    counter.element++
                    if (counter.element == 1) {
                        // Example: " ==Cafe== " is passed as "Cafe", and countRef then restarts at
                        // 0 for the next situation.
                        situationRef.element = model.handleTmpStrMakeAiSituation(countRef.element, StringBuilder(textBuilder.element.toString().trim().replace("==", "")), situationRef.element)
                        countRef.element = 0
                        textBuilder.element.clear()
                        if (situationRef.element.title.isNotEmpty()) {
                            syntax.reduce {
                                state.copy(
                                    situations = ( state.situations + situationRef.element).toImmutableList()
                                )
                            }
                        }
                        // A fresh empty situation starts even when the previous one was dropped
                        // for an empty title.
                        situationRef.element = AiSituation(0, "", "", "", "")
                    } else {
                        counter.element = 0
                    }
                }
                char == '■' -> {
                    CLog.w("JSMITH", "stopCount ${stopCount.element}")
                    // Text is read only at 2. From 2, one '■' gives 1 (off), and the next gives 0,
                    // which wraps to 2 (on).
                    stopCount.element--
                    if (stopCount.element == 0) stopCount.element = 2
                }
                stopCount.element == 2 && char == '★' -> {
                    // Incremented before the call, so the first field closed after a reset is
                    // passed as 1.
                    countRef.element++
                    situationRef.element = model.handleTmpStrMakeAiSituation(countRef.element, textBuilder.element, situationRef.element)
                    textBuilder.element.clear()
                }
                stopCount.element == 2 -> {
                    textBuilder.element.append(char)
                }
            }
        }
    }

}
