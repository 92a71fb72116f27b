/*
 * Adapts a Boolean callback into a function object, forwarding each checked value unchanged.
 */
package com.zenlano.parklane.member.setting.ui

private class AccountManageCheckedListener(private val onCheckedChanged: (Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) = onCheckedChanged(isChecked)
}
