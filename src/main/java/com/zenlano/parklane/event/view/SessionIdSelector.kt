/*
 * Uses a session's sessionId as its lazy-list key.
 */
package com.zenlano.parklane.event.view

import com.zenlano.parklane.api.model.result.SessionInfo

internal object SessionIdSelector : (SessionInfo) -> Any {
    override fun invoke(session: SessionInfo): Any = session.sessionId
}
