package com.zenlano.parklane.event.ui

import com.zenlano.parklane.api.model.result.SessionInfo

// Forwards a session to the preview lambda of EventItemOverloadPreview.
class EventItemKtExternalSyntheticLambda11() : (SessionInfo) -> Any? {
    constructor(ignored: Int) : this()

    /**
     * Returns whatever the preview lambda returns, typed Any? to match the function type.
     */
    override fun invoke(sessionInfo: SessionInfo): Any? = `EventItemOverloadPreview$lambda$33$lambda$32`(sessionInfo)
}
