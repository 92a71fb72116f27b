/*
 * Loads the notice, wrapped as HTML, into a WebView and styles the view to blend into the
 * surrounding screen.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import android.webkit.WebView
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class NoticeWebViewLoader(private val notice: String) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // The android_res base URL lets the generated HTML reference app resources by relative
        // path; the history URL is null.
        webView.loadDataWithBaseURL(
            "file:///android_res/",
            Extension.getHtmlContent(notice),
            "text/html",
            "UTF-8",
            null
        )
        // A transparent background lets the host layout show through, and the vertical scrollbar
        // is hidden.
        webView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
        webView.isVerticalScrollBarEnabled = false
    }
}
