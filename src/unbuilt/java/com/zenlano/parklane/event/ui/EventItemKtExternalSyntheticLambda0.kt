package com.zenlano.parklane.event.ui

import com.zenlano.parklane.api.model.result.SessionInfo

// Forwards a session to the preview lambda of EventItemPreview.
class EventItemKtExternalSyntheticLambda0() : (SessionInfo) -> Any? {
    /**
     * The Int argument is never read; both constructors build the same forwarder.
     */
    constructor(ignored: Int) : this()

    override fun invoke(sessionInfo: SessionInfo): Any? = `EventItemPreview$lambda$24$lambda$23`(sessionInfo)
}
