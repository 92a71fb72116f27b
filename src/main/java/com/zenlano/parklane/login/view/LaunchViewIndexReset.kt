/*
 * Callable that sets the shared launch image index back to zero whenever it is invoked.
 */
package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableIntState

class LaunchViewIndexReset(
    private val launchImgIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        launchImgIndex.intValue = 0
    }
}
