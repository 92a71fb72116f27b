/*
 * Binds an activity list and one position to a click callback, giving a no-argument action that
 * reports the chosen activity.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.BasicActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

private class ActivityItemClick(
    private val onActivityItemClicked: Function1<BasicActivity, Unit>,
    private val activities: ArrayList<BasicActivity>,
    private val activityPos: Int,
) :
    Function0<Unit> {
    override fun invoke() {
        // The list is read when the action runs, so an out-of-range position throws
        // IndexOutOfBoundsException then.
        onActivityItemClicked(activities[activityPos])
    }
}
