/*
 * A callback taking an Activity; its invoke ignores the argument and returns.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.api.model.result.Activity

class ActivityLambda : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
    }
}
