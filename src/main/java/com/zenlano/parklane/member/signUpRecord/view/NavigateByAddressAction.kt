/*
 * Callback that asks the activity to navigate to the stored address.
 */
package com.zenlano.parklane.member.signUpRecord.view

class NavigateByAddressAction(
    private val activity: SignUpRecordInfoActivity,
    private val address: String
) : () -> Unit {
    override fun invoke() {
        activity.navigationByAddress(address)
    }
}
