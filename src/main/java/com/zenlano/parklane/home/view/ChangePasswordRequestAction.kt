/*
 * Submits a password change: it clears any earlier change-password state on the view model first,
 * then passes the three entered strings to changePassword in the order current, new and
 * confirmation.
 */
package com.zenlano.parklane.home.view

class ChangePasswordRequestAction(
    val homeActivity: HomeActivity
) : Function3<String, String, String, Unit> {
    override fun invoke(
        originPwd: String,
        newPwd: String,
        checkPwd: String
    ) {
        homeActivity.mViewModel.resetChangePasswordState()
        homeActivity.mViewModel.changePassword(originPwd, newPwd, checkPwd)
    }
}
