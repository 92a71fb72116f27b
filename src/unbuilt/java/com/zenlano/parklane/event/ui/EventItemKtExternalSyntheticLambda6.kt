package com.zenlano.parklane.event.ui

import com.zenlano.parklane.api.model.result.SessionInfo

// Forwards a session to the preview lambda of EventItemFullPreview.
class EventItemKtExternalSyntheticLambda6() : (SessionInfo) -> Any? {
    constructor(ignored: Int) : this()

    /**
     * Returns the preview lambda's result unchanged, as Any? to fit the function type.
     */
    override fun invoke(sessionInfo: SessionInfo): Any? = `EventItemFullPreview$lambda$30$lambda$29`(sessionInfo)
}
