/*
 * A retry callback that reruns getFrontedStaticContent on the given view model.
 */
package com.zenlano.parklane.login.viewModel

internal class RetryFrontedStaticContent(val viewModel: LoginViewModel): Function0<Unit> {
    override fun invoke() {
        viewModel.getFrontedStaticContent()
    }
}
