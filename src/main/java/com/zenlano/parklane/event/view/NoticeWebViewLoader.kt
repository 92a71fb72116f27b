/*
 * Renders the notice HTML in a WebView over a transparent background; the android_res base URL
 * lets the markup reach app resources by relative path.
 */
package com.zenlano.parklane.event.view

import android.webkit.WebView

import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil

fun NoticeWebViewLoader(noticeContent: String) = { it: WebView ->
    val backgroundColor = ResourceUtil.getColor(R.color.transparent)
    it.setBackgroundColor(backgroundColor)
    it.loadDataWithBaseURL(
        "file:///android_res/",
        noticeContent,
        "text/html",
        Charsets.UTF_8.name(),
        null
    )
}
