/*
 * Shows sign-up notice text as HTML inside an expandable bottom sheet. Visibility and closing stay
 * with the caller: isVisible and closeAction go straight to BasicBottomSheetExpand. The sheet body
 * is a WebView hosted through AndroidView.
 */
package com.zenlano.parklane.base.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

@Composable
fun SingUpNoticeBottomSheet(isVisible: Boolean, notice: String, closeAction: () -> Unit) {
    BasicBottomSheetExpand(
        visible = isVisible,
        title = stringResource(R.string.sign_up_notice),
        customView = {
            AndroidView(
                factory = { context ->
                    WebView(context)
                },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxSize(),
                update = { webView ->
                    webView.loadDataWithBaseURL(
                        "file:///android_res/", with(Extension) { notice.getHtmlContent() }, "text/html", "UTF-8", null
                    )
                    webView.setBackgroundColor(0)
                    webView.isVerticalScrollBarEnabled = false
                },
            )
        },
        closeAction = closeAction,
    )
}

@Preview(showBackground = true)
@Composable
fun SingUpNoticeBottomSheetPreview() {
    SingUpNoticeBottomSheet(
        isVisible = true,
        notice = "",
        closeAction = {},
    )
}
