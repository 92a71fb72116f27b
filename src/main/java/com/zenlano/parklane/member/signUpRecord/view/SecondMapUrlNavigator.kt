/*
 * Same as MapUrlNavigator: passes each received URL, unchanged, to the activity's navigation
 * method.
 */
package com.zenlano.parklane.member.signUpRecord.view

internal class SecondMapUrlNavigator(
    private val activity: SignUpRecordListActivity,
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        activity.navigation(url)
    }
}
