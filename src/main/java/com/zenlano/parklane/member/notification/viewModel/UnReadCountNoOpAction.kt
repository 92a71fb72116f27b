/*
 * A () -> Unit function object whose invoke does nothing.
 */
package com.zenlano.parklane.member.notification.viewModel

class UnReadCountNoOpAction : () -> Unit {
    override fun invoke() {}
}
