/*
 * Wraps a back callback as a Runnable so that a Handler can post it.
 */
package com.zenlano.parklane.member.point.ui

class BackDelayRunnable(private val backAction: () -> Unit) : Runnable {
    override fun run() {
        backAction()
    }
}
