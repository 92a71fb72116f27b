package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that requests focus for [focusRequester] when it runs.
 */
class FocusRequestEffect(
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; each run of this body makes one focus request.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
