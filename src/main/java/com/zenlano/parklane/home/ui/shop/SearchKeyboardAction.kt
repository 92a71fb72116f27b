/*
 * Handles the keyboard's search action by first clearing focus through the given focus manager and
 * then calling the supplied search callback.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * Keyboard Search Action
 * */
class SearchKeyboardAction(
    val focusManager: FocusManager,
    val searchAction: () -> Unit
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.clearFocus()
        searchAction()
    }
}
