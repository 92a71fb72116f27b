/*
 * Creates a plain WebView from the given context, with no content or settings applied.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import android.content.Context
import android.webkit.WebView

object NoticeWebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context)
    }
}
