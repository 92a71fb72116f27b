/*
 * Factory that creates a new WebView from the given Context on each call.
 */
package com.zenlano.parklane.home.ui.shop

import android.content.Context
import android.webkit.WebView

internal object WebViewFactory : Function1<Context, WebView> {
    override fun invoke(context: Context): WebView = WebView(context)
}
