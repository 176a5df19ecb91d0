// Stands in for the Moloco SDK impression-level revenue data provider, written from BidTokenProviders:
// it keeps the recent ILRD events the app reports.
package com.moloco.sdk.internal.ilrd

class IlrdProvider {
    private val events = ArrayDeque<Map<String, Any?>>()

    @Synchronized
    fun add(event: Map<String, Any?>) {
        events.addLast(event)
        while (events.size > 10) events.removeFirst()
    }

    @Synchronized
    fun recentEvents(): List<Map<String, Any?>> = events.toList()
}

class IlrdService {
    val provider = IlrdProvider()
}
