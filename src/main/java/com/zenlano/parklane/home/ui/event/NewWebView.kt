/*
 * View factory that builds a new WebView from the given Context on each call.
 */
package com.zenlano.parklane.home.ui.event

import android.content.Context
import android.webkit.WebView

internal object NewWebView : (Context) -> WebView {
    override fun invoke(it: Context) = WebView(it)
}
