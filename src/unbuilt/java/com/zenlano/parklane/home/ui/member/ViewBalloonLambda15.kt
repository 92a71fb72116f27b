package com.zenlano.parklane.home.ui.member

import com.skydoves.balloon.Balloon

/**
 * Forwards each Balloon.Builder to the backticked helper below and returns that helper's result
 * unchanged.
 */
private class ViewBalloonLambda15 : Function1<Balloon.Builder, Any?> {
    override fun invoke(p1: Balloon.Builder): Any? {
        return `View$lambda$16$lambda$15`(p1)
    }

}
