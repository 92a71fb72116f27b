/*
 * Does nothing when invoked; fits any slot that requires a no-argument callback.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class SignUpNormalItemLambda1: () -> Unit {
    override fun invoke() {

    }
}
