/*
 * Creates a plain WebView for the given context, changing no settings.
 */
package com.zenlano.parklane.event.view

import android.content.Context
import android.webkit.WebView

val NoticeWebViewFactory = { it: Context ->
    WebView(it)
}
