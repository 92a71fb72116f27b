/*
 * Loads a notice's HTML into a WebView, then makes the view's background transparent and hides its
 * vertical scrollbar.
 */
package com.zenlano.parklane.home.ui.event

import android.webkit.WebView
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

internal class NoticeWebViewSetup(private val notice: String) : (WebView) -> Unit {
  override fun invoke(webView: WebView) {
    webView.loadDataWithBaseURL(
      "file:///android_res/",
      Extension.getHtmlContent(notice),
      "text/html",
      "UTF-8",
      null,
    )
    // A transparent background lets whatever is drawn behind the WebView show through.
    webView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
    webView.isVerticalScrollBarEnabled = false
  }
}
