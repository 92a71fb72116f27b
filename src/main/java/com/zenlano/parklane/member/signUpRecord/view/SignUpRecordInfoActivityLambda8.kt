/*
 * Returns Unit and has no side effects, for any slot that needs a callback doing nothing.
 */
package com.zenlano.parklane.member.signUpRecord.view

internal class SignUpRecordInfoActivityLambda8 : () -> Unit {
    override fun invoke() = Unit
}
