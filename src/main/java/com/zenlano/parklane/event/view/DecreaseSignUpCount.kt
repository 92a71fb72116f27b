/*
 * Click handler that lowers the shared sign-up count by one, but only when canMinus was true at
 * construction.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableIntState

internal class DecreaseSignUpCount(
    private val canMinus: Boolean,
    private val signUpCount: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // canMinus is fixed per instance, so a false flag turns every click into a no-op.
        if (canMinus) {
            val c = signUpCount.intValue
            signUpCount.intValue = c - 1
        }
    }
}
