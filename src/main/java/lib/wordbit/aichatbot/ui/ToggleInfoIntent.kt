/*
 * Adds, removes or flips one entry in the state's toggleableElements list, where an entry is the
 * triple of label, toggleable and source. A non-null enabled forces the entry in or out, and null
 * flips it. Recommendations entries are flipped as a group. Turning them off clears all of them,
 * and turning them on adds this one. That on/off result is also saved as alwaysShowRecommendations
 * in the chat settings repository. Each path copies the current list, edits the copy, then reduces
 * it into state as a persistent list.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.collections.immutable.toPersistentList
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

internal class ToggleInfoIntent(
    private val label: String,
    private val toggleable: Toggleable,
    private val source: SentenceSource,
    private val enabled: Boolean?,
    private val model: AiChatViewModel
) {
    suspend operator fun invoke(
        syntax: Syntax<AiChatState, AiChatSideEffect>
    ) {
        
        // Triple equality means an entry matches only when label, toggleable and source all match.
        val item = Triple(label, toggleable, source)
        
        // 显式启用
        if (enabled != null) {
            if (enabled) {
                
                // 启用情况不保存
                val mutableList: MutableList<Triple<String, Toggleable, SentenceSource>> =
                    syntax.state.toggleableElements.toMutableList()
                
                // Keeps enabling idempotent, so an entry already present is not added twice.
                if (!mutableList.contains(item)) {
                    mutableList.add(item)
                }

                return syntax.reduce { addToggleState(mutableList) }
            } else {
                val mutableList: MutableList<Triple<String, Toggleable, SentenceSource>> =
                    syntax.state.toggleableElements.toMutableList()
                // Removes only the first equal entry, and does nothing if none is present.
                mutableList.remove(item)

                return syntax.reduce { removeToggleState(mutableList) }
            }
        }
        
        // 不显式启用
        
        // 1）不是推荐，简单切换操作
        if (toggleable != Toggleable.Recommendations) {
            val mutableList: MutableList<Triple<String, Toggleable, SentenceSource>> =
                syntax.state.toggleableElements.toMutableList()
            
            if (mutableList.contains(item)) {
                mutableList.remove(item)
            } else {
                mutableList.add(item)
            }
            
            return syntax.reduce { toggleState(mutableList) }
        }
        
        // 2) 推荐，有联动操作，优先获取原本状态
        val originNotOperatingStatus: Boolean = checkIfNotOperatingStatus(syntax.state.toggleableElements)
        // Example: with no Recommendations entry present this is false, so newStatus is true, the
        // item is added and the setting turns on. Tapping again removes every Recommendations
        // entry and turns the setting off.
        val newStatus = !originNotOperatingStatus
        
        
        // 其次遇到推荐进行分组，即反向操作
        val newMutableList: MutableList<Triple<String, Toggleable, SentenceSource>> =
            syntax.state.toggleableElements.toMutableList()
        // Clears Recommendations entries whatever their label or source, so at most this item
        // remains afterwards.
        newMutableList.removeAll { it.second == Toggleable.Recommendations }
        if (!originNotOperatingStatus) {
            newMutableList.add(item)
        }
        
        syntax.reduce { replaceRecommendationsState(newMutableList) }
        
        // Saved after the reduce, so state updates first; the explicit enabled paths return
        // earlier and never write this setting.
        model.chatSettingsPreferencesRepository.update { settings ->
            settings.copy(alwaysShowRecommendations = newStatus)
        }
        
    }
    
    private fun checkIfNotOperatingStatus(
        currentList: List<Triple<String, Toggleable, SentenceSource>>
    ): Boolean = currentList.any { it.second == Toggleable.Recommendations }
    
    private fun IntentContext<AiChatState>.toggleState(mutableList: MutableList<Triple<String, Toggleable, SentenceSource>>) =
        state.copy(
            toggleableElements = mutableList.toPersistentList()
        )
    
    private fun IntentContext<AiChatState>.replaceRecommendationsState(mutableList: MutableList<Triple<String, Toggleable, SentenceSource>>) =
        state.copy(
            toggleableElements = mutableList.toPersistentList()
        )
    
    private fun IntentContext<AiChatState>.removeToggleState(mutableList: MutableList<Triple<String, Toggleable, SentenceSource>>) =
        state.copy(
            toggleableElements = mutableList.toPersistentList()
        )
    
    private fun IntentContext<AiChatState>.addToggleState(mutableList: MutableList<Triple<String, Toggleable, SentenceSource>>) =
        state.copy(
            toggleableElements = mutableList.toPersistentList()
        )
}
