/*
 * Creates a new WebView from the given Context on every call, for requirement HTML.
 */
package com.zenlano.parklane.member.rights.ui

import android.content.Context
import android.webkit.WebView

/**
 * requirement 内容的 WebView 工厂。
 */
internal object RequirementWebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context)
}
