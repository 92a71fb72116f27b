/*
 * A callback taking a subtitle string; its invoke ignores it and returns.
 */
package com.zenlano.parklane.home.ui.event

class SubtitleLambda : (String) -> Unit {
    override fun invoke(subtitle: String) {
    }
}
