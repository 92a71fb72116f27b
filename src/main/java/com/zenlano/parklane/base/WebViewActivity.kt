/*
 * Shows a page in a WebView under a header with a back button and a title, with back, forward and
 * share icons in a row below it. getIntent puts the page address and an optional tracking address
 * into the intent. onCreate sends the tracking address through the repository on an IO coroutine,
 * and the AndroidView update step loads the page. Cookies are cleared when the WebView is created
 * and again on each update, and localStorage is cleared after every finished page. WebViewClient
 * callbacks set two grey flags, which swap the arrow icons when there is no history in that
 * direction.
 */
package com.zenlano.parklane.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.statusBarHeight
import com.zenlano.parklane.login.repository.LaunchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class WebViewActivity: BaseActivity() {
    /**
     * Runs on the IO dispatcher so the repository call stays off the main thread; onDestroy
     * cancels it.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())

    val repository: LaunchRepository by inject()

    /**
     * Assigned in the AndroidView factory; the arrow click handlers read it, so it must not be
     * read before the factory has run.
     */
    internal lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    private fun View() {

        // True when the WebView cannot go back; the callbacks set it and recomposition swaps in
        // the grey icon.
        var leftGrey by remember { mutableStateOf(false) }
        var rightGrey by remember { mutableStateOf(false) }

        val leftArrow =
            if (leftGrey) painterResource(id = R.drawable.icon_24_arrow_left_grey) else painterResource(
                id = R.drawable.icon_24_arrow_left
            )

        val rightArrow =
            if (rightGrey) painterResource(id = R.drawable.icon_24_arrow_right_grey) else painterResource(
                id = R.drawable.icon_24_arrow_right
            )

        ConstraintLayout(Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))) {

            val (topConstraint, bottomConstraint, backButton, titleText) = createRefs()
            // Offset by the status bar height so the header starts below the status bar.
            val topGuideline = createGuidelineFromTop(
                offset = statusBarHeight.value.dp
            )
            val bottomGuideline = createGuidelineFromBottom(0.dp)
            val horizontalStartGuideline = createGuidelineFromStart(0.dp)
            val horizontalEndGuideline = createGuidelineFromEnd(0.dp)

            BackButton(
                Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .constrainAs(backButton) {
                        top.linkTo(topGuideline, 16.dp)
                        start.linkTo(horizontalStartGuideline, 16.dp)
                        // Linking the end to the title chains the button and the title
                        // horizontally.
                        end.linkTo(titleText.start)
                    }, onBackPressedDispatcher)

            ButtonTitle(
                Modifier
                    .padding(start = 8.dp)
                    .width(240.dp)
                    .height(30.dp)
                    .wrapContentHeight()
                    .constrainAs(titleText) {
                        // Linked to the back button so both header items share one vertical centre.
                        top.linkTo(backButton.top)
                        start.linkTo(backButton.end)
                        end.linkTo(horizontalEndGuideline)
                        bottom.linkTo(backButton.bottom)
                    },
                title = "Tracking",
                isCentered = false)

            // fillToConstraints on both axes makes the WebView take all the space between the
            // header and the bottom icon row.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topConstraint) {
                        top.linkTo(backButton.bottom, 16.dp)
                        bottom.linkTo(bottomConstraint.top)
                        start.linkTo(horizontalStartGuideline)
                        end.linkTo(horizontalEndGuideline)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }, factory = {
                    WebView(it).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        settings.allowUniversalAccessFromFileURLs = false
                        settings.javaScriptEnabled = true
                        // JavaScript is needed for the localStorage clearing in onPageFinished.
                        settings.setSupportMultipleWindows(true)

                        // Keep the arrow icons in sync with the WebView history
                        webViewClient = object : WebViewClient() {
                            override fun doUpdateVisitedHistory(
                                view: WebView?,
                                url: String?,
                                isReload: Boolean
                            ) {
                                // After the !!, view is smart-cast to non-null, so the next line
                                // needs no safe call.
                                leftGrey = !view?.canGoBack()!!
                                rightGrey = !view.canGoForward()
                                super.doUpdateVisitedHistory(view, url, isReload)
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                // Runs after each page finishes loading, so each page starts with
                                // no localStorage left from an earlier page.
                                val js = "window.localStorage.clear();"
                                view?.evaluateJavascript(js, null)
                                leftGrey = !view?.canGoBack()!!
                                rightGrey = !view.canGoForward()
                                super.onPageFinished(view, url)
                            }
                        }

                        // From API 21 cookies are removed asynchronously and flush writes the
                        // change to storage; older devices use the synchronous call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CookieManager.getInstance().removeAllCookies { value -> }
                            CookieManager.getInstance().flush()
                        } else CookieManager.getInstance().removeAllCookie()
                    }.also {
                        // Keeps the created WebView for the arrow click handlers.
                        webView = it
                    }
                }, update = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Clears cookies again before every load, not only when the WebView is
                        // first created.
                        CookieManager.getInstance().removeAllCookies { }
                        CookieManager.getInstance().flush()
                    } else CookieManager.getInstance().removeAllCookie()

                    it.loadUrl(intent.getStringExtra(URL)!!)
                })

            // Sits 4dp below the WebView and 12dp above the bottom edge, so it fixes where the
            // WebView ends.
            Row(Modifier
                .fillMaxWidth()
                .constrainAs(bottomConstraint) {
                    top.linkTo(topConstraint.bottom, 4.dp)
                    bottom.linkTo(bottomGuideline, 12.dp)
                    start.linkTo(horizontalStartGuideline)
                    end.linkTo(horizontalEndGuideline)
                }, Arrangement.Start, Alignment.Top) {

                // Goes back in the WebView's own history, while the header button triggers the
                // activity's back dispatcher.
                Icon(modifier = Modifier
                    .padding(end = 6.dp)
                    .size(24.dp)
                    .clickable { webView.goBack() }
                    , painter = leftArrow, contentDescription = null, tint = Color.Unspecified)

                Icon(modifier = Modifier
                    .padding(start = 6.dp)
                    .size(24.dp)
                    .clickable { webView.goForward() }
                    , painter = rightArrow, contentDescription = null, tint = Color.Unspecified)

                // The click action receives this activity, not the WebView.
                Icon(modifier = Modifier
                    .padding(start = 12.dp)
                    .size(24.dp)
                    .clickable(onClick = WebViewActivityViewShareClickAction(this@WebViewActivity))
                    , painter = painterResource(id = R.drawable.icon_24_share), contentDescription = null, tint = Color.Unspecified)

            }

        }
    }

    /**
     * Calls onBackPressed on the given dispatcher, so a tap acts like the system back button; the
     * icon is never greyed.
     */
    @Composable
    private fun BackButton(modifier: Modifier, dispatcher: OnBackPressedDispatcher) {
        Icon(
            painter = painterResource(id = R.drawable.icon_24_arrow_left),
            contentDescription = null,
            modifier = modifier.clickable { dispatcher.onBackPressed() },
            tint = Color.Unspecified
        )
    }

    /**
     * Draws the header text in the neutral colour, centred only when isCentered is true; this
     * screen passes false.
     */
    @Composable
    private fun ButtonTitle(modifier: Modifier, title: String, isCentered: Boolean) {
        Text(
            text = title,
            modifier = modifier,
            color = colorResource(id = R.color.neutral),
            textAlign = if (isCentered) TextAlign.Center else TextAlign.Start,
            style = Extension.h7(NotoSans)
        )
    }

    /**
     * Uses View() as this activity's content.
     */
    @Composable
    override fun SetView() {
        View()
    }

    /**
     * slideInBottom(false) runs before super.onCreate. The tracking call happens only when
     * TRACK_URL is in the intent: getIntent(ctx, url) with no tracking address stores null,
     * getStringExtra returns null, and no coroutine is launched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        slideInBottom(false)
        super.onCreate(savedInstanceState)

        intent.getStringExtra(TRACK_URL)?.let {
            scope.launch {
                // Launched once per onCreate, so a recreated activity sends the tracking address
                // again.
                repository.customerService.callCDP(it)
            }
        }
    }

    override fun onDestroy() {
        // Cancels an unfinished tracking call, and the scope cannot start new work after this.
        scope.cancel()
        super.onDestroy()
    }

    @Composable
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    companion object {
        const val URL = "URL"

        const val TRACK_URL = "TRACK_URL"

        /**
         * Builds the only intent shape this activity reads. For example, getIntent(ctx, pageUrl,
         * trackUrl) loads pageUrl and sends trackUrl once in onCreate. The url is non-null, which
         * the !! read in the update step relies on.
         */
        fun getIntent(context: Context, url: String, trackingUrl: String? = null) : Intent {

            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL, url)

            intent.putExtra(TRACK_URL, trackingUrl)

            return intent
        }
    }

}
