/*
 * Click handler that asks the activity's view model to show the sign-up confirmation.
 */
package com.zenlano.parklane.event.view

internal class ShowSignUpConfirmClick(
    private val activity: EventSignUpActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.setShowSignUpConfirm(true)
    }
}
