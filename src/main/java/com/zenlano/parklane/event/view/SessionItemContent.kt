/*
 * Draws one session row as an EventItem, padded 20dp at the sides and bottom. The row counts as
 * selected when its sessionId equals the sessionId of the shared selected session. Because the
 * check compares ids rather than object identity, an equal-id copy also shows as selected. Tapping
 * the row runs a SessionSelectAction that writes the shared selection and count states.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.event.ui.EventItem

internal class SessionItemContent(
    private val items: List<SessionInfo>,
    private val selectedSession: MutableState<SessionInfo?>,
    private val signUpCount: MutableIntState
) {
    @Composable
    fun Content(index: Int) {
        val session = items[index]
        EventItem(modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp),
            sessionInfo = session,
            isSelected = selectedSession.value?.sessionId == session.sessionId,
            onSelected = remember {
                SessionSelectAction(selectedSession, signUpCount)
            })
    }
}
