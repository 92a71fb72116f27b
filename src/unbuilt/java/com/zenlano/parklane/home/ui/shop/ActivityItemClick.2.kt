/*
 * When invoked, passes the activity at the stored position in the list to the click callback; a
 * position out of range throws IndexOutOfBoundsException.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.BasicActivity

internal class ActivityItemClick(
    private val onActivityItemClicked: (BasicActivity) -> Unit,
    private val activities: ArrayList<BasicActivity>,
    private val activityPos: Int
) : () -> Unit {
    override fun invoke() {
        onActivityItemClicked(activities[activityPos])
    }
}
