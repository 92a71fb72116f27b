/*
 * Function object that forwards each invoke directly to the wrapped action.
 */
package com.zenlano.parklane.member.setting.ui

internal class AccountManageLambda9(private val action: () -> Unit): () -> Unit {
    override fun invoke() {
        action()
    }
}
