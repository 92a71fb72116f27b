/*
 * Creates a new WebView for the given Context on each call.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Context
import android.webkit.WebView

object WebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context)
    }
}
