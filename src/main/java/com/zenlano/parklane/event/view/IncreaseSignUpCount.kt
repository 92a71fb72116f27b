package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableIntState

/**
 * Click handler that raises the shared sign-up count by one, but only when canAdd was true at
 * construction.
 */
internal class IncreaseSignUpCount(
    private val canAdd: Boolean,
    private val signUpCount: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // canAdd is fixed per instance, so a false flag turns every click into a no-op.
        if (canAdd) {
            val c = signUpCount.intValue
            signUpCount.intValue = c + 1
        }
    }
}
