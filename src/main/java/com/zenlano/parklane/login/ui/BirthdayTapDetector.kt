/*
 * Connects a pointer-input scope to tap detection for the birthday field. Each tap goes to one
 * BirthdayTapHandler built from this detector's focus manager and three state holders. Every tap
 * in a session writes to the same MutableState instances.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class BirthdayTapDetector(
    private val focusManager: FocusManager,
    private val birthdayIsRegex: MutableState<Boolean>,
    private val birthdayErrorMsg: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>
) {
    /**
     * This suspends while detectTapGestures keeps handling gestures, so call it from a
     * pointer-input coroutine, which stops it by being cancelled.
     */
    suspend fun detect(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = BirthdayTapHandler(
                focusManager = focusManager,
                birthdayIsRegex = birthdayIsRegex,
                birthdayErrorMsg = birthdayErrorMsg,
                showDateDialog = showDateDialog
            )
        )
    }
}
