/*
 * Creates a new WebView for the given context on each call.
 */
package com.zenlano.parklane.member.privacy.ui

import android.content.Context
import android.webkit.WebView

object WebViewFactory: (Context) -> WebView {
    override fun invoke(context: Context) = WebView(context)
}
