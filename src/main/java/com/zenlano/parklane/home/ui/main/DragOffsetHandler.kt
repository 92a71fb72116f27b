/*
 * Handles each horizontal drag callback by launching a DragOffsetCoroutine in the pager scroll
 * scope, which scrolls the pager and updates the shared offset fraction.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragOffsetHandler(
    private val pagerScrollScope: CoroutineScope,
    private val pagerState: PagerState,
    private val scrollPageOffsetFraction: MutableFloatState
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(
        change: PointerInputChange,
        dragAmount: Float
    ) {
        // Wrapping in Dp and reading value back leaves the number unchanged, so x is the raw drag
        // amount.
        val x = Dp(dragAmount).value

        pagerScrollScope.launch {
            DragOffsetCoroutine(x, pagerState, scrollPageOffsetFraction).run()
        }
    }
}
