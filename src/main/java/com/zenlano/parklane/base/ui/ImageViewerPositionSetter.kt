/*
 * A callback that writes the given index, null included, into the held mutable state.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState

class ImageViewerPositionSetter(
    private val state: MutableState<Int?>,
) : Function1<Int?, Unit> {
    override fun invoke(index: Int?) {
        state.value = index
    }
}
