package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Stacks icon, title and button top to bottom. Each is tied to the bottom of the one above, so
 * removing or moving one shifts everything below it.
 */
@Composable
fun Visitor(visitorAction: () -> Unit) {
    ConstraintLayout {
        val (iconRef, titleRef, buttonRef) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_48_parklane),
            contentDescription = null,
            modifier = Modifier.constrainAs(iconRef) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
        )
        Text(
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(iconRef.bottom, margin = 8.dp)
                centerHorizontallyTo(parent)
            },
            text = stringResource(id = R.string.login_get_benefits),
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h9(notoSans)
        )
        ParklanePrimaryBtn(
            modifier = Modifier.constrainAs(buttonRef) {
                top.linkTo(titleRef.bottom, margin = 20.dp)
                centerHorizontallyTo(parent)
                // Stretches the button between the start and end links set by
                // centerHorizontallyTo(parent), so it spans the layout's full width while the icon
                // and title keep their own width.
                width = Dimension.fillToConstraints
            },
            text = stringResource(R.string.login_or_register),
            isEnabled = true
        ) {
            // The button is always enabled, and every tap goes straight to visitorAction.
            visitorAction()
        }
    }
}
