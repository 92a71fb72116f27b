/*
 * Sets up a WebView so that it renders the selected grade's remark as HTML, with a transparent
 * background that lets the surrounding layout show through.
 */
package com.zenlano.parklane.member.rights.ui

import android.webkit.WebView

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

internal class RemarkWebViewInit(
    private val selectedGrade: CustomerGrade
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // The android_res base URL lets the HTML reach bundled app resources by relative path.
        webView.loadDataWithBaseURL(
            "file:///android_res/",
            with(Extension) { selectedGrade.remark.getHtmlContent() },
            "text/html",
            "UTF-8",
            null
        )
        webView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
    }
}
