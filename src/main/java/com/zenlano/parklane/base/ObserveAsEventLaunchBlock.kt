/*
 * Collects the flow into the callback only while the lifecycle owner is at least started.
 */
package com.zenlano.parklane.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ObserveAsEventLaunchBlock<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val onEvent: (T) -> Unit
) {
    suspend fun run() {
        // repeatOnLifecycle cancels collection on stop, starts it again on the next start, and
        // suspends until destroyed.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveAsEventRepeatBlock(flow, onEvent).run()
        }
    }
}
