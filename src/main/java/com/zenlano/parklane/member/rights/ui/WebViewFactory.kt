/*
 * Builds a new, plain WebView from the given Context on each call.
 */
package com.zenlano.parklane.member.rights.ui

import android.content.Context
import android.webkit.WebView

internal val WebViewFactory: (Context) -> WebView = {
    WebView(it)
}
