/*
 * Shows a visitor's list of functions as a vertically scrolling column inside a ConstraintLayout,
 * placed below the login area. Each of the four fixed rows passes its page type to
 * changePageAction when clicked, so navigation is left to the caller.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.home.enums.PageType

@Composable
fun ConstraintLayoutScope.VisitorPageConstraintContent(
    lcFuncList: ConstrainedLayoutReference,
    clLogin: ConstrainedLayoutReference,
    changePageAction: (PageType) -> Unit,
) {
    // The background is applied before padding in the modifier chain, so the tinted area also
    // covers the padded margins.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .constrainAs(lcFuncList) {
                    // Only the top edge is linked, so the list starts right at the bottom of
                    // clLogin.
                    top.linkTo(clLogin.bottom)
                }.background(colorResource(R.color.white_60))
                .padding(start = 20.dp, top = 4.dp, end = 20.dp),
    ) {
        item {
            CustomerFuncItem(PageType.ACCOUNT_SETTING, clickAction = changePageAction)
        }
        item {
            CustomerFuncItem(PageType.CONTACT_US, clickAction = changePageAction)
        }
        item {
            CustomerFuncItem(PageType.PRIVACY_POLICY, clickAction = changePageAction)
        }
        item {
            // Unlike the other three rows, the last row passes false as its second argument.
            CustomerFuncItem(PageType.ABOUT_APP, false, clickAction = changePageAction)
        }
    }
}
