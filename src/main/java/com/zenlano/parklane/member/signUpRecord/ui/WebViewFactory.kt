/*
 * Creates a plain WebView from the given context and leaves its content and appearance to be set
 * afterwards.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import android.content.Context
import android.webkit.WebView

object WebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context)
    }
}
