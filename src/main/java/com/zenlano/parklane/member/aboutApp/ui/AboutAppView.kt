/*
 * Renders a static About screen in Jetpack Compose: a header with a back arrow and title, and
 * below it a column of labelled values for app version, device and OS. AboutAppView places the
 * header and the column in one outer ConstraintLayout, chaining the column's top to the header's
 * bottom. The header's contents come from the private aboutAppViewContent extension, which needs
 * the inner ConstraintLayoutScope to create its own references. Each of the three values falls
 * back to a built or fixed string when the caller passes null or empty, and the only interaction
 * is the arrow tap that calls backAction.
 */
package com.zenlano.parklane.member.aboutApp.ui

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * The three text parameters default to empty strings, so an omitted argument takes the same
 * fallback branch as null.
 */
@Composable
fun AboutAppView(
    appVersion: String? = "",
    deviceNum : String? = "",
    osVersion : String? = "",
    backAction:  () -> Unit
    ){

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (header, content) = createRefs()

        // The header's constrainAs block is empty, so it keeps the default top-start position; the
        // padding that follows pushes its content down by Extension.getStatusBarHeight().
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.transparent))
                .constrainAs(header) {
                }
                .padding(top = Extension.getStatusBarHeight())
        ) {
            aboutAppViewContent(backAction = backAction)
        }

        Column(modifier = Modifier
            .constrainAs(content) {
                // Only the top is linked, so the column stays at the parent's start with its 20dp
                // side insets.
                top.linkTo(header.bottom)
            }
            .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Text(text = stringResource(id = R.string.copy_rights),
                modifier = Modifier.padding(top = 32.dp),
                color = colorResource(id = R.color.neutral),
                style = Extension.h9(NotoSans),
                )

            Text(text = stringResource(id = R.string.app_version),
                modifier = Modifier.padding(top = 32.dp),
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans),
            )

            // When appVersion is null or empty, the fixed literal is shown instead.
            Text(text = if(appVersion.isNullOrEmpty())  "4.0.28"  else appVersion,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSans)
            )

            Text(text = stringResource(id = R.string.device_num),
                modifier = Modifier.padding(top = 32.dp),
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans),
                )

            // Combines the android.os.Build fields, so model "M", manufacturer "X" and device "d"
            // give "M(X, d)".
            val deviceName =  "${Build.MODEL}(${Build.MANUFACTURER}, ${Build.DEVICE})"
            Text(
                text = if (deviceNum.isNullOrEmpty()) deviceName else deviceNum,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.neutral_80),
                style =Extension.h9(NotoSans))

            Text(text = stringResource(id = R.string.os_version),
                modifier = Modifier.padding(top = 32.dp),
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans),
            )

            // A release of "14" with SDK_INT 34 gives "14(34)".
            val osVersionName = "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})"
            Text(
                text = if (osVersion.isNullOrEmpty()) osVersionName else osVersion,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSans),
                )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AboutAppViewPreview(){
    // Every value here is non-empty, so none of the Build-based fallbacks appear in the preview.
    AboutAppView(
        appVersion = "1.2.3", // Provide a default value for the preview
        deviceNum = "Google Pixel", // Provide a default value for the preview
        osVersion = "Android 14", // Provide a default value for the preview
        backAction = {}
    )
}

// Content of the About screen's header: a back arrow and the screen title.
@Composable
private fun ConstraintLayoutScope.aboutAppViewContent(backAction: () -> Unit) {
    // These references belong to the inner header layout and are separate from header and content
    // in the outer one.
    val (ref_menu, ref_title) = createRefs()

    Image(
        painter = painterResource(R.drawable.icon_24_arrow_left_grey),
        contentDescription = null,
        modifier = Modifier.constrainAs(ref_menu) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }.padding(8.dp).pointerInput(Unit) {
            detectTapGestures { backAction() }
        },
    )
    Text(
        text = stringResource(id = R.string.about_app_title),
        modifier = Modifier.constrainAs(ref_title) {
            // Linking both top and bottom to the arrow centres the title vertically against it,
            // and start-to-end places it right after the arrow's padded bounds.
            top.linkTo(ref_menu.top)
            bottom.linkTo(ref_menu.bottom)
            start.linkTo(ref_menu.end)
        },
        color = colorResource(R.color.neutral),
        style = Extension.h8(NotoSans)
    )
}
