/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package com.zenlano.parklane.login.ui

class BackAction(private val backAction: () -> Unit) : () -> Unit {

    override fun invoke() {

        backAction()
    }
}
