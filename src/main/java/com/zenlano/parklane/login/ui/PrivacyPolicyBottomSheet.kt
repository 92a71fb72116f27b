/*
 * Shows a full-screen dimmed overlay in which a white sheet with rounded top corners slides up
 * from the bottom, holding a close button, a title and an HTML body rendered in a WebView. The
 * caller owns the state: it passes `visible` and is told through `closeAction` when the close
 * button is tapped. The `content` string goes through Extension.getHtmlContent before it is
 * loaded. Status-bar and navigation-bar heights from Extension keep the sheet clear of the system
 * bars.
 */
package com.zenlano.parklane.login.ui

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

@Composable
fun PrivacyPolicyBottomSheet(
    visible: Boolean,
    content: String,
    closeAction: () -> Unit
) {
    // The offset lambda `{ it }` returns the sheet's full height, so it enters from just below the
    // bottom edge and leaves the same way, taking 800 ms each way. The dim background sits on the
    // container rather than on the sliding content, so it does not slide.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_40)),
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 800
            ),
        ) { it },
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 800
            ),
        ) { it },
    ) {
        // The top padding of 12 dp plus the status-bar height comes before the white background,
        // so the dim stays visible above the sheet. The bottom padding comes after it, so white
        // fills behind the navigation bar while the content stays above it.
        ConstraintLayout(
            modifier = Extension.autoCloseKeyboard(
                Modifier
                    .padding(top = 12.dp + Extension.statusBarHeight)
                    .fillMaxSize()
            )
                .background(
                    color = colorResource(id = R.color.white),
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                ).padding(
                    bottom = Extension.navigationBarHeight
                )
        ) {
            val (ivClose, tvTitle, scrollView) = createRefs()
            val focusManager = LocalFocusManager.current

            // Focus is cleared before closeAction runs, so no field keeps focus or the keyboard
            // once the sheet hides.
            IconBtnRounded(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(ivClose) {
                        top.linkTo(parent.top, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                    },
                icon = R.drawable.icon_24_close_grey,
                color = R.color.transparent,
                padding = 8.dp,
                onClick = {
                    focusManager.clearFocus()
                    closeAction()
                }
            )
            Text(
                text = stringResource(id = R.string.service_and_privacy_policy),
                modifier = Modifier.constrainAs(tvTitle) {
                    // The title's vertical center lines up with the close button, and it is
                    // centered across the whole sheet rather than the space left of the button.
                    centerVerticallyTo(ivClose)
                    centerHorizontallyTo(parent)
                },
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans)
            )
            // The HTML is loaded only in `factory`, which runs when the view is created. There is
            // no update block, so a new `content` while the sheet is shown does not reload the
            // page.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // With this base URL, relative references in the HTML resolve against the
                        // app's resources. The final null leaves the history URL unset.
                        loadDataWithBaseURL(
                            "file:///android_res/",
                            Extension.getHtmlContent(content),
                            "text/html",
                            "UTF-8",
                            null,
                        )
                        // View.setPadding takes pixels, so this top gap of 32 varies in size with
                        // screen density.
                        setPadding(0, 32, 0, 0)
                        setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
                    }
                },
                modifier = Modifier
                    .constrainAs(scrollView) {
                        // Spans from 10 dp below the title to the bottom of the parent.
                        // fillToConstraints makes the view's height exactly that gap.
                        linkTo(tvTitle.bottom, parent.bottom, topMargin = 10.dp)
                        centerHorizontallyTo(parent)
                        height = Dimension.fillToConstraints
                    }
                    .padding(horizontal = 20.dp)
                    .verticalScroll(
                        rememberScrollState()
                    )
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PrivacyPolicyBottomSheetPreview() {
    // Previews the sheet already visible, with empty content and a close action that does nothing.
    PrivacyPolicyBottomSheet(visible = true, content = "") {}
}
