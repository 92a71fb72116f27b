/*
 * Close handler that marks the activity's result as cancelled, then slides the activity out
 * downward.
 */
package com.zenlano.parklane.base

import android.app.Activity

class WebViewActivityViewCloseClickAction(val activity: WebViewActivity): Function0<Unit> {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.slideOutBottom(true)
    }
}
