/*
 * Shared string callback that ignores its argument, for slots that need a handler but no reaction.
 */
package com.zenlano.parklane.login.ui

object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(it: String) {
        // no-op
    }
}
