/*
 * Cancel handler that clears focus first, so focus is released before the supplied cancel action
 * runs.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.focus.FocusManager

class SearchCancelAction(
    private val focusManager: FocusManager,
    private val cancelAction: () -> Unit
): () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        cancelAction()
    }
}
