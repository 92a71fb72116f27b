/*
 * Runnable wrapper that invokes the stored close action when the handler runs it.
 */
package com.zenlano.parklane.member.point.ui

class DelayedClose(private val closeAction: () -> Unit) : Runnable {
    override fun run() {
        closeAction.invoke()
    }
}
