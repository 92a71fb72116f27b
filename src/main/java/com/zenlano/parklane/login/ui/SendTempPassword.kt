/*
 * Screen that confirms sending a temporary password to the given mobile number. It shows a back
 * arrow, a title, the number as formatted by Extension.toMobileSensitiveStyle, a hint to log in
 * with the temporary password, and a button pinned to the bottom. ConstraintLayout places each
 * text relative to the element before it, so the texts stack in order below the arrow. Both taps
 * go to the caller, and the screen keeps no state of its own.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * 驗證成功後寄送臨時密碼到 mobile，之後以臨時密碼登入
 */
@Composable
fun SendTempPassword(mobile: String, clickBack: () -> Unit, clickSendTemp: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // There is one reference per element. Each text is constrained to the element before it,
        // so removing or reordering a reference breaks the vertical stack.
        val (backArrow, tvTitle, tvPhone, tvHint, btn) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backArrow) {
                    // These margins pin the arrow near the top-start corner, and the 8dp padding
                    // applied after constrainAs adds room around the icon.
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(parent.start, margin = 4.dp)
                }
                .padding(8.dp)
                .clickable { clickBack() }
        )
        Text(
            text = stringResource(id = R.string.send_temp_pwd_to),
            modifier = Modifier.constrainAs(tvTitle, ConstrainBelowBackIcon(backArrow)),
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )
        // The number sits below the title and drops the ConstrainBelowBackIcon helper, so moving
        // the title moves everything under it.
        Text(
            text = Extension.toMobileSensitiveStyle(mobile),
            modifier = Modifier.constrainAs(tvPhone, TvTitleTopConstraint(tvTitle)),
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h6(NotoSansMedium)
        )
        Text(
            text = stringResource(id = R.string.plz_login_with_temp_pwd),
            modifier = Modifier.constrainAs(tvHint, ConstrainBelowTitle(tvPhone)),
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h8(NotoSans)
        )
        // The bottom padding includes the navigation bar height, so the button stays above the
        // system bar. fillToConstraints with horizontal centring stretches the button across the
        // width, minus the 20dp side paddings.
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.send_temp_pwd),
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = Extension.getNavigationBarHeight())
                .constrainAs(btn) {
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            enable = true
        ) {
            // enable is always true, so every tap calls clickSendTemp. Any guard against repeated
            // sends is up to the caller.
            clickSendTemp()
        }
    }
}
