/*
 * Click handler that moves the activity's web view back a page, but only while canGoBack holds
 * true.
 */
package com.zenlano.parklane.base

import androidx.compose.runtime.MutableState

class WebViewActivityViewBackClickAction(val activity: WebViewActivity, val canGoBack: MutableState<Boolean>): Function0<Unit> {
    override fun invoke() {
        if (canGoBack.value) {
            activity.webView.goBack()
        }
    }
}
