/*
 * Wraps a click handler, an activity list and an index into a no-argument callback that passes the
 * activity at that index when invoked.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.BasicActivity

class ActivityClickAction(
    private val onActivityItemClicked: (BasicActivity) -> Unit,
    private val activities: ArrayList<BasicActivity>,
    private val activityPos:Int,
) : Function0<Unit> {
    override fun invoke() {
        onActivityItemClicked.invoke(activities[activityPos])
    }
}
