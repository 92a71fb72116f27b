/*
 * No-argument callback whose invoke returns at once with no effect.
 */
package com.zenlano.parklane.member.setting.ui

internal class AccountManageLambda3: () -> Unit {
    override fun invoke() {}
}
