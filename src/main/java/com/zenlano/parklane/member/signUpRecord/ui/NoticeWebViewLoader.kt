package com.zenlano.parklane.member.signUpRecord.ui

import android.webkit.WebView
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class NoticeWebViewLoader(private val notice: String) : (WebView) -> Unit {
    override fun invoke(p1: WebView) {
        // Notice text goes through Extension.getHtmlContent; relative resources resolve against
        // the base URL.
        p1.loadDataWithBaseURL(
            "file:///android_res/",
            Extension.getHtmlContent(notice),
            "text/html",
            "UTF-8",
            null
        )
        // Transparent so the parent background shows through.
        p1.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
        p1.isVerticalScrollBarEnabled = false
    }
}
