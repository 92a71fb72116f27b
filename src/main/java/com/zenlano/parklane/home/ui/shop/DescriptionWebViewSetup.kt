/*
 * Sets up a WebView to render an HTML description, with a transparent background and no vertical
 * scrollbar.
 */
package com.zenlano.parklane.home.ui.shop

import android.webkit.WebView
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

internal class DescriptionWebViewSetup(private val description: String) :
    Function1<WebView, Unit> {
    override fun invoke(webView: WebView) {
        webView.loadDataWithBaseURL(
            "file:///android_res/", Extension.getHtmlContent(description), "text/html",
            "UTF-8", null
        )
        // The transparent background lets the surrounding Compose content show through the page.
        webView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
        webView.isVerticalScrollBarEnabled = false
    }
}
