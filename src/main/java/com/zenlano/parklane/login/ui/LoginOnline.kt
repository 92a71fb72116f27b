/*
 * Builds a Compose screen that invites the user to register with the given mobile number, or to
 * recover an existing account instead. A ConstraintLayout places the back arrow at the top and
 * stacks the other elements upward from the bottom. The account row is anchored above the parent
 * bottom, the button sits above that row, the description above the button, and the title above
 * the description. The three lambdas go straight to click handlers, and the screen keeps no state
 * of its own.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.toMobileSensitiveStyle

@Composable
fun LoginOnline(mobile: String, backAction: () -> Unit, getBackAccountAction: () -> Unit, registerAction: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Each of the five references has to be attached to exactly one child through constrainAs,
        // so adding or removing an element means changing this destructuring too.
        val (icon, tvTitle, tvDescription, btn, tvGetAccount) = createRefs()
        // The padding comes after constrainAs, so it adds 8dp around the arrow as part of the
        // clickable area. A null contentDescription leaves the icon unlabelled for accessibility
        // services.
        Image(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                }
                .padding(8.dp)
                .clickable(onClick = backAction),
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null
        )
        // The title has no top constraint, so its height on screen comes only from sitting 12dp
        // above the description.
        Text(
            modifier = Modifier.constrainAs(tvTitle) {
                start.linkTo(parent.start, margin = 20.dp)
                bottom.linkTo(tvDescription.top, margin = 12.dp)
            },
            text = stringResource(id = R.string.welcome_new),
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(fontFamily = NotoSansMedium)
        )
        // The mobile number is passed through toMobileSensitiveStyle before it is formatted into
        // the string resource.
        Text(
            modifier = Modifier.constrainAs(tvDescription) {
                start.linkTo(parent.start, margin = 20.dp)
                // This 56dp gap ties the description, and with it the title, to the button. Moving
                // the button moves both texts.
                bottom.linkTo(btn.top, margin = 56.dp)
            },
            text = stringResource(id = R.string.register_with_mobile, mobile.toMobileSensitiveStyle()),
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h8(fontFamily = NotoSansLight),
        )
        // With width set to fillToConstraints and the button centred on the parent, it spans the
        // parent's width. The 20dp horizontal padding keeps it off the screen edges.
        ParklanePrimaryBtn(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(btn) {
                    bottom.linkTo(tvGetAccount.top, margin = 16.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            enable = true,
            btnText = stringResource(id = R.string.start_register),
            onClickAction = registerAction
        )
        Row(
            modifier = Modifier.constrainAs(tvGetAccount) {
                // This 120dp bottom margin anchors the whole bottom-up stack. Changing it shifts
                // the button, description and title together.
                bottom.linkTo(parent.bottom, margin = 120.dp)
                centerHorizontallyTo(parent)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(id = R.string.registered),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )
            // Only this second text is clickable, and the underline marks it as the link. The
            // first text in the row is a plain label.
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .clickable(onClick = getBackAccountAction),
                text = stringResource(id = R.string.get_back_account),
                color = colorResource(id = R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = Extension.h9(fontFamily = NotoSansLight)
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun LoginOnlinePreview() {
    // The preview passes a sample number and three empty lambdas, so the screen renders without
    // any navigation.
    LoginOnline("0911222333", {}, {}, {})
}
