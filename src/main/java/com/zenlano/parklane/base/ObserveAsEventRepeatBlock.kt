/*
 * Collects the flow through ObserveAsEventCollector and suspends until the flow completes or is
 * cancelled.
 */
package com.zenlano.parklane.base

import kotlinx.coroutines.flow.Flow

class ObserveAsEventRepeatBlock<T>(
    private val flow: Flow<T>,
    private val onEvent: (T) -> Unit
) {
    suspend fun run() {
        flow.collect(ObserveAsEventCollector(onEvent))
    }
}
