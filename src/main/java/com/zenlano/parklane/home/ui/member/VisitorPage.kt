/*
 * Builds the guest screen: a header with a title, a login-or-register button and an underlined
 * link to the member grade page, followed by VisitorPageConstraintContent. View puts the header in
 * a nested ConstraintLayout padded down by the status bar height. It then renders
 * VisitorPageConstraintContent with the overscroll effect turned off. Both VisitorPage and the
 * preview only delegate to View.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.util.Extension

/**
 * The guest header: title, the login button and the link to the member rights.
 */
@Composable
fun ConstraintLayoutScope.VisitorLoginContent(loginAction: () -> Unit,
                                              changePageAction: (pageType: PageType) -> Unit) {
    // Each of the three references is attached to exactly one child through constrainAs, which
    // lets the button and the link be placed relative to the title and the button.
    val (title, login, rights) = createRefs()
    Text(
        text = stringResource(R.string.visitor_title),
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .constrainAs(title, ConstrainTopOffset32),
        color = colorResource(R.color.neutral),
        style = Extension.h6(NotoSansMedium)
    )
    // The button's top is linked 20dp below the title's bottom, so it stays under the title
    // however many lines the title wraps to.
    ParklanePrimaryBtn(
        btnText = stringResource(R.string.login_or_register),
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .constrainAs(login) {
                top.linkTo(title.bottom, 20.dp)
            },
        enable = true,
        onClickAction = loginAction
    )
    // Padding comes before clickable in the chain, so the 32dp bottom gap is outside the tappable
    // area. A tap on the text calls changePageAction with MEMBER_GRADE.
    Text(
        text = stringResource(R.string.know_member_rights),
        modifier = Modifier
            .padding(bottom = 32.dp)
            .constrainAs(rights, ConstrainBelowButton(login))
            .clickable { changePageAction(PageType.MEMBER_GRADE) },
        color = colorResource(R.color.neutral_80),
        textDecoration = TextDecoration.Underline,
        style = Extension.h9(NotoSans)
    )
}

/**
 * The opt-in is needed because LocalOverscrollConfiguration is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun View(loginAction : () -> Unit,
         changePageAction: (pageType: PageType) -> Unit) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {

        val (
            customCalendarPicker,
            scrollContent) = createRefs()

        // The top padding equal to the status bar height keeps the header below the status bar.
        // The empty constrainAs block leaves it at the parent's default position.
        ConstraintLayout(modifier = Modifier
            .padding(top = Extension.getStatusBarHeight())
            .fillMaxWidth()
            .constrainAs(customCalendarPicker) {}
        ) {

            VisitorLoginContent(
                loginAction = loginAction,
                changePageAction = changePageAction)
        }

        // Providing null removes the overscroll effect for everything composed inside this block.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // Receives both references, with the header's reference passed as clLogin.
            VisitorPageConstraintContent(
                lcFuncList = scrollContent,
                clLogin = customCalendarPicker,
                changePageAction = changePageAction)
        }
    }
}

/**
 * Forwards the callbacks to View unchanged.
 */
@Composable
fun VisitorPage(loginAction : () -> Unit,
                changePageAction: (pageType: PageType) -> Unit) {

    View(
        loginAction = loginAction,
        changePageAction = changePageAction)
}

/**
 * Uses no-op callbacks, so taps do nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
fun VisitorPagePreview() {

    View(
        loginAction = {},
        changePageAction = {})
}
