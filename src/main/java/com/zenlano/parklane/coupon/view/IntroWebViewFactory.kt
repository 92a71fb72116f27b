/*
 * Builds a WebView that shows the intro string after getHtmlContent wraps it, reading the intro
 * state only when this factory runs.
 */
package com.zenlano.parklane.coupon.view

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension.getHtmlContent
import com.zenlano.parklane.util.ResourceUtil

class IntroWebViewFactory(private val introDelegate: MutableState<String>) : Function1<Context, WebView> {
    override fun invoke(ctx: Context): WebView = WebView(ctx).apply {
        loadDataWithBaseURL(
            "file:///android_res/",
            introDelegate.value.getHtmlContent(),
            "text/html",
            "UTF-8",
            null
        )
        // A transparent background lets the surrounding Compose background show through.
        setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
    }
}
