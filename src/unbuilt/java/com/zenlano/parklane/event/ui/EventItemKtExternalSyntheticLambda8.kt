package com.zenlano.parklane.event.ui

import com.skydoves.balloon.Balloon

// Forwards a balloon builder to the builder lambda of EventItem.
class EventItemKtExternalSyntheticLambda8() : (Balloon.Builder) -> Any? {
    /**
     * The Int is never read; it only adds a second constructor signature.
     */
    constructor(ignored: Int) : this()

    override fun invoke(builder: Balloon.Builder): Any? = `EventItem$lambda$1$lambda$0`(builder)
}
