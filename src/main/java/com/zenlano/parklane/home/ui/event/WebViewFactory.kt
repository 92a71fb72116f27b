/*
 * Creates a new WebView for the given Context, with no settings applied.
 */
package com.zenlano.parklane.home.ui.event

import android.content.Context
import android.webkit.WebView

internal object WebViewFactory : (Context) -> WebView {
  override fun invoke(context: Context): WebView = WebView(context)
}
