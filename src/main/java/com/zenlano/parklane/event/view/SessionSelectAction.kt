/*
 * Runs when a session row is tapped. It stores that session as the selected one and resets the
 * sign-up count to 1, even when the same session is tapped again.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.zenlano.parklane.api.model.result.SessionInfo

internal class SessionSelectAction(
    private val selectedSession: MutableState<SessionInfo?>,
    private val signUpCount: MutableIntState
) : (SessionInfo) -> Unit {
    override fun invoke(session: SessionInfo) {
        selectedSession.value = session
        signUpCount.intValue = 1
    }
}
