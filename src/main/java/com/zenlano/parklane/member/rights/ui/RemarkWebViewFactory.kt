/*
 * Creates a new WebView from the given Context on every call, for remark HTML.
 */
package com.zenlano.parklane.member.rights.ui

import android.content.Context
import android.webkit.WebView

/**
 * remark 内容的 WebView 工厂。
 */
internal object RemarkWebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context)
}
