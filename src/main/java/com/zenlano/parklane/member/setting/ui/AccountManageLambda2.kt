/*
 * Boolean callback whose invoke ignores the checked value and does nothing.
 */
package com.zenlano.parklane.member.setting.ui

internal class AccountManageLambda2: (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {}
}
