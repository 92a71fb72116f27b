/*
 * Fills a WebView with HTML built from the notice text and makes the WebView's background
 * transparent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.webkit.WebView
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil
import kotlin.text.Charsets

class NoticeWebViewLoader(private val notice: String) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // The android_res base URL lets relative references in the HTML resolve to app resources,
        // and no history URL is set.
        webView.loadDataWithBaseURL(
            "file:///android_res/",
            Extension.getHtmlContent(notice),
            "text/html",
            Charsets.UTF_8.name(),
            null
        )
        webView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
    }
}
