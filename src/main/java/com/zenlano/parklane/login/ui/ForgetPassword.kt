/*
 * Renders a full-screen prompt for the forgot-password flow that shows the given mobile number and
 * passes every user choice back to the caller through three callbacks. The screen keeps no state
 * of its own. Most children are stacked upward from one bottom anchor in a ConstraintLayout: the
 * change-phone link is fixed above the parent bottom, and each element above it links its bottom
 * edge to the top of the one below. Only the close icon is placed on its own, in the top-end
 * corner.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun ForgetPassword(
    mobile: String,
    closeAction: () -> Unit,
    changePhoneAction: () -> Unit,
    sendSMSAction: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // All references are created up front so a child can link to a sibling declared after it,
        // as tvHint does with tvTitle.
        val (closeIcon, tvHint, tvTitle, tvPhone, btn, tvChangePhone) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_24_close_grey),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(closeIcon) {
                    top.linkTo(parent.top, margin = 24.dp)
                    end.linkTo(parent.end, margin = 8.dp)
                }
                .pointerInput(Unit) {
                    // Each tap on the icon calls closeAction; the icon has no other behaviour.
                    detectTapGestures {
                        closeAction()
                    }
                }
        )
        Text(
            text = stringResource(id = R.string.forget_password_hint),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(tvHint) {
                    // The hint sits 12dp above the title, so it moves whenever anything lower in
                    // the stack moves.
                    bottom.linkTo(tvTitle.top, margin = 12.dp)
                    centerHorizontallyTo(parent)
                },
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h8(NotoSans)
        )
        Text(
            text = stringResource(id = R.string.send_otp_to),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(tvTitle) {
                    // With no margin, the title rests directly on top of the phone line.
                    bottom.linkTo(tvPhone.top)
                    centerHorizontallyTo(parent)
                },
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )
        Text(
            text = Extension.toMobileSensitiveStyle(mobile),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(tvPhone) {
                    // A 56dp gap separates the phone text from the button, the widest gap in the
                    // stack.
                    bottom.linkTo(btn.top, margin = 56.dp)
                    centerHorizontallyTo(parent)
                },
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h6(NotoSansMedium)
        )
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.fill_otp),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(btn) {
                    bottom.linkTo(tvChangePhone.top, margin = 16.dp)
                    centerHorizontallyTo(parent)
                    // fillToConstraints stretches the button between the parent edges it is
                    // centred to.
                    width = Dimension.fillToConstraints
                },
            enable = true
        ) {
            // The screen does not send anything itself; the caller decides what a tap on the
            // button does.
            sendSMSAction()
        }
        Text(
            text = stringResource(id = R.string.wanna_chang_phone),
            modifier = Modifier
                .constrainAs(tvChangePhone) {
                    // This 120dp offset anchors the whole stack, so changing it shifts the button
                    // and every text above it together.
                    bottom.linkTo(parent.bottom, margin = 120.dp)
                    centerHorizontallyTo(parent)
                }
                .clickable { changePhoneAction() },
            color = colorResource(id = R.color.neutral_80),
            textDecoration = TextDecoration.Underline,
            style = Extension.h9(NotoSansLight)
        )
    }
}

/**
 * Preview with a sample number and no-op callbacks, so it only shows the layout.
 */
@Preview(showBackground = true)
@Composable
fun ForgetPasswordPreview() {
    ForgetPassword(
        mobile = "0911222333",
        closeAction = {},
        changePhoneAction = {},
        sendSMSAction = {}
    )
}
