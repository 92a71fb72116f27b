package com.zenlano.parklane.event.ui

import com.zenlano.parklane.api.model.result.SessionInfo

// Forwards a session to the preview lambda of EventItemSelectedPreview.
class EventItemKtExternalSyntheticLambda2() : (SessionInfo) -> Any? {
    /**
     * The Int is ignored, so either constructor gives an identical instance.
     */
    constructor(ignored: Int) : this()

    override fun invoke(sessionInfo: SessionInfo): Any? = `EventItemSelectedPreview$lambda$27$lambda$26`(sessionInfo)
}
