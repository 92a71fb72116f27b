/*
 * Callback that hides the sign-up confirmation through the activity's view model flag.
 */
package com.zenlano.parklane.event.view

internal class DismissSignUpConfirm(
	private val activity: EventSignUpActivity,
) : () -> Unit {
	override fun invoke() {
		activity.mViewModel.setShowSignUpConfirm(false)
	}
}
