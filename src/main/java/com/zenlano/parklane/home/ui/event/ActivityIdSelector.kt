/*
 * Selector function that returns an Activity's activityId as an untyped value.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.api.model.result.Activity

object ActivityIdSelector: (Activity) -> Any? {

    override fun invoke(it: Activity): Any? {
        return it.activityId
    }
}
