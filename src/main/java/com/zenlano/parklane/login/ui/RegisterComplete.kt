/*
 * Shows a full-screen completion message with one button that runs the caller's login action, and
 * ignores system back presses while shown. Both elements are laid out upward from the bottom edge:
 * the button is anchored to the parent and the title to the button. A preview renders it with the
 * registration-success text.
 */
package com.zenlano.parklane.login.ui

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun RegisterComplete(
    @StringRes titleRes : Int,
    gotoLoginAction:() -> Unit
) {

    // Back navigation is blocked on this screen
    BackHandler(true) { }

    ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
    ) {
        val (title, btn) = createRefs()

        Text(
                text = stringResource(titleRes),
                modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .constrainAs(title) {
                            // The title's bottom sits 56dp above the button's top, so moving the
                            // button also moves the title.
                            bottom.linkTo(btn.top, margin = 56.dp)
                            centerHorizontallyTo(parent)
                            // The width comes from the parent edges set by centerHorizontallyTo,
                            // and the 20dp padding is applied inside that width.
                            width = Dimension.fillToConstraints
                        },
                color = colorResource(id = R.color.neutral),
                style =  Extension.h6(NotoSansMedium)
        )

        ParklanePrimaryBtn(
                btnText = stringResource(id = R.string.login_now),
                modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .constrainAs(btn) {
                            // This 120dp anchor to the parent's bottom fixes the vertical position
                            // of both elements.
                            bottom.linkTo(parent.bottom, margin = 120.dp)
                            centerHorizontallyTo(parent)
                            width = Dimension.fillToConstraints
                        },
                enable = true,
        ) { gotoLoginAction() }
    }

}

@Preview(showBackground = true)
@Composable
fun RegisterCompletePreview() {
    // The empty lambda means tapping the button does nothing in the preview.
    RegisterComplete(R.string.register_success_welcome) {

    }
}
