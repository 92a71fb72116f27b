/*
 * Click handler that moves the activity's web view forward a page, but only while canGoForward
 * holds true.
 */
package com.zenlano.parklane.base

import androidx.compose.runtime.MutableState

class WebViewActivityViewForwardClickAction(val activity: WebViewActivity, val canGoForward: MutableState<Boolean>):
    Function0<Unit> {
    override fun invoke() {
        if (canGoForward.value) {
            activity.webView.goForward()
        }
    }
}
