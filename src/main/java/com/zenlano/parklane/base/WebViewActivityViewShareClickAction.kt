/*
 * Share handler that reads the "URL" string extra from the activity's intent and shares it, and
 * does nothing when that extra is absent.
 */
package com.zenlano.parklane.base

import android.content.Intent

class WebViewActivityViewShareClickAction(val activity: WebViewActivity): Function0<Unit> {
    override fun invoke() {
        val intent: Intent = activity.intent
        val url: String? = intent.getStringExtra("URL")
        if (url != null) {
            activity.shareAction(url)
        }
    }
}
