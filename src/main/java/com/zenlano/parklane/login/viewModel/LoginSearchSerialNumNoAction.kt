/*
 * A no-argument callback that does nothing when invoked.
 */
package com.zenlano.parklane.login.viewModel

class LoginSearchSerialNumNoAction: () -> Unit{
    override fun invoke() {

    }
}
