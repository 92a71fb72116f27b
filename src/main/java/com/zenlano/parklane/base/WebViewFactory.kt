/*
 * Builds the WebView for a WebViewActivity with JavaScript, wide viewport and zoom turned on. A
 * custom client keeps two navigation flags current and decides where links go. It loads the page
 * named by the activity's "URL" extra and stores the view on the activity, so the view must be
 * created before the activity uses that reference.
 */
package com.zenlano.parklane.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

class WebViewFactory(
    private val activity: WebViewActivity,
    private val canGoBack: MutableState<Boolean>,
    private val canGoForward: MutableState<Boolean>

) : (Context) -> WebView

{


    override fun invoke(context: Context): WebView {

        return WebView(context).apply {


            settings.javaScriptEnabled = true

            webViewClient = object : WebViewClient() {


                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Read at each page start, so the back and forward flags follow the history as
                    // it changes.
                    canGoBack.value = view.canGoBack()
                    canGoForward.value = view.canGoForward()
                }


                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    Log.d("pkl", "url: ${request?.url}")


                    // The parameter is shadowed here by the URL text, which is used from now on.
                    val request = request?.url.toString()
                    try {
                        // Anything that is not a web address is handed to another app
                        if (!(request.startsWith("http://") || request.startsWith("https://"))) {

                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // With component and selector cleared, the system resolves the intent
                            // only from its action, category and data.
                            intent.component = null
                            intent.selector = null
                            activity.startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        Log.e("pkl", "shouldOverrideUrlLoading: ${e}")
                        // A link that cannot be opened is consumed, so the WebView loads nothing
                        // for it.
                        return true
                    }

                    // Web links are loaded by hand in this same view; returning true stops the
                    // WebView from loading them a second time.
                    view?.loadUrl(request)
                    return true
                }
            }
            settings.setLoadWithOverviewMode(true)
            settings.setUseWideViewPort(true)
            settings.setSupportZoom(true)

            val url = activity.intent.getStringExtra("URL")
            // With no extra, the view starts empty.
            url?.let { loadUrl(it) }

            activity.webView = this

        }

    }

}
