/*
 * Update callback that ignores the WebView it receives and leaves its content unchanged.
 */
package com.zenlano.parklane.coupon.view

import android.webkit.WebView

object WebViewNoOp : Function1<WebView, Unit> {
    override fun invoke(v: WebView) { /* no-op */ }
}
