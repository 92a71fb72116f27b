package com.zenlano.parklane.member.notification.view

/**
 * Click handler of the member rights link.
 * */
class GradeViewRightsClick(
    private val activity: NotificationCenterActivity
) : () -> Unit {
    override fun invoke() {
        // mViewModel is read at click time, so this uses whatever the activity holds then.
        activity.mViewModel.getCustomerGrade()
    }
}
