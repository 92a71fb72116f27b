/*
 * Wraps one activity and its click callback into a no-argument function that passes that activity
 * to the callback.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.api.model.result.Activity

class ActivityClickAction(
    private val onItemClicked: (Activity) -> Unit,
    private val activity: Activity,
): () -> Unit {

    override fun invoke() {
        return onItemClicked(activity)
    }
}
