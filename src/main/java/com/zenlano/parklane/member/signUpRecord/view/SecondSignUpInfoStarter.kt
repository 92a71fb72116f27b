/*
 * Builds the detail-screen intent for a sign-up id and starts it with no result callback. It then
 * calls slideInRight(false) on the activity.
 */
package com.zenlano.parklane.member.signUpRecord.view

internal class SecondSignUpInfoStarter(
    private val activity: SignUpRecordListActivity,
) : Function1<Int, Unit> {
    override fun invoke(signUpId: Int) {
        val intent = SignUpRecordInfoActivity.getIntent(activity, signUpId)
        activity.startActivity(intent)
        activity.slideInRight(false)
    }
}
