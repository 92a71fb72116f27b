/*
 * Sets up a WebView to render the description as HTML built by Extension.getHtmlContent, with a
 * transparent background and no vertical scrollbar.
 */
package com.zenlano.parklane.home.ui.event

import android.webkit.WebView
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

internal class DescriptionWebViewSetup(
    private val description: String
) : (WebView) -> Unit {
    override fun invoke(it: WebView) {
        it.loadDataWithBaseURL(
            "file:///android_res/",
            Extension.getHtmlContent(description),
            "text/html",
            "UTF-8",
            null
        )
        it.setBackgroundColor(ResourceUtil.getColor(com.zenlano.parklane.R.color.transparent))
        it.isVerticalScrollBarEnabled = false
    }
}
