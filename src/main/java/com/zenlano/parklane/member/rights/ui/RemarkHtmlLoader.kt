/*
 * Fills a given WebView with HTML that Extension.getHtmlContent builds from
 * badge.additionalRemark, then makes the view's background transparent so the HTML shows over the
 * surrounding layout.
 */
package com.zenlano.parklane.member.rights.ui

import android.webkit.WebView
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

/**
 * remark HTML 加载器：loadDataWithBaseURL + 透明背景。
 */
internal class RemarkHtmlLoader(
    private val badge: AdditionalBadge
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        // The android_res base URL makes relative paths in the HTML resolve to app resources; the
        // null last argument sets no history URL.
        webView.loadDataWithBaseURL(
            "file:///android_res/",
            Extension.getHtmlContent(badge.additionalRemark),
            "text/html",
            "UTF-8",
            null
        )
        webView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
    }
}
