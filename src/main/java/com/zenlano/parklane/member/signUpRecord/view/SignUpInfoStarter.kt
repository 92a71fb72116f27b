/*
 * Starts the sign-up detail activity for an id with plain startActivity, so no result comes back.
 * It then calls slideInRight(false) on the activity.
 */
package com.zenlano.parklane.member.signUpRecord.view

internal class SignUpInfoStarter(
    private val activity: SignUpRecordListActivity,
) : Function1<Int, Unit> {
    override fun invoke(signUpId: Int) {
        val intent = SignUpRecordInfoActivity.getIntent(activity, signUpId)
        activity.startActivity(intent)
        activity.slideInRight(false)
    }
}
