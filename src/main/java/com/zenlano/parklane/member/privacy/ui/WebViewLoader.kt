/*
 * Update callback for a WebView that renders the stored content as HTML and makes the view's
 * background transparent.
 */
package com.zenlano.parklane.member.privacy.ui

import android.webkit.WebView
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil
import com.zenlano.parklane.R

class WebViewLoader(
    private val content: String
): (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // The android_res base lets relative references in the HTML resolve to app resources.
        webView.loadDataWithBaseURL(
            "file:///android_res/",
            Extension.getHtmlContent(content),
            "text/html",
            Charsets.UTF_8.name(),
            null
        )
        webView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
    }
}
