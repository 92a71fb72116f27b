/*
 * Wraps a close callback as a function object, and invoking it just runs onCloseAction.
 */
package com.zenlano.parklane.member.notification.view

class BirthdayCloseAction(private val onCloseAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCloseAction()
    }
}
