/*
 * Callback that runs searchSerialNum on the view model with its stored serial number.
 */
package com.zenlano.parklane.login.viewModel

class LoginSearchSerialNumAction(private val viewModel: LoginViewModel, private val serialNum: String): () -> Unit{
    override fun invoke() {
        viewModel.searchSerialNum(serialNum)
    }
}
