/*
 * Adapts a plain callback into a FlowCollector that calls it for each value.
 */
package com.zenlano.parklane.base

import kotlinx.coroutines.flow.FlowCollector

class ObserveAsEventCollector<T>(
    private val onEvent: (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        onEvent(value)
    }
}
