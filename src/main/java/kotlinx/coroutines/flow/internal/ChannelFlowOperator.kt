/*
 * Base for flow operators that run an upstream flow through a channel-backed ChannelFlow but can
 * skip the channel. Producer-side collection wraps the producer scope in a SendingCollector and
 * hands it to the subclass's flowCollect, while direct collection tries fast paths first and falls
 * back to the channel path only when they don't apply.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))
    
    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast paths apply only when no buffering was asked for; any explicit capacity always goes
        // through the channel.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context) // compute resulting context
            if (newContext == collectContext) return flowCollect(collector) // no changes -- fast path
            // The context differs but the interceptor matches, so flowCollect can run in the new
            // context without a dispatch; a different dispatcher needs the channel path below.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // same dispatcher -- fast path
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // slow path
        super.collect(collector)
    }
    
    suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) = withContextUndispatched(newContext, block = { flowCollect(it) }, value = withUndispatchedContextCollector(collector, coroutineContext))
    
    abstract suspend fun flowCollect(collector: FlowCollector<T>)
    
    override fun toString(): String = "$flow -> ${super.toString()}"
}
