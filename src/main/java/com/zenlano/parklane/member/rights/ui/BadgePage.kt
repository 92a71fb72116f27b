/*
 * Lays out a full-screen page with a three-column badge grid above a bottom primary button,
 * passing user actions to callbacks supplied by the caller. BadgePage is the entry point and hands
 * everything straight to View, and the preview calls View with an empty list. Tapping a badge
 * sends that badge to showBadgeInfoAction, and pressing the button calls activateAction.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn

@Composable
fun BadgePage(badges: ArrayList<AdditionalBadge>, showBadgeInfoAction:(AdditionalBadge)->Unit, activateAction:()->Unit){
    View(
        badges = badges,
        showBadgeInfoAction = showBadgeInfoAction,
        activateAction = activateAction
    )
}

@Preview(showBackground = true)
@Composable
fun BadgePagePreview(){
    // With an empty list only the button is drawn, and the grid area stays blank.
    View(badges = ArrayList(), showBadgeInfoAction = {}, activateAction = {})
}

@Composable
fun View(badges: ArrayList<AdditionalBadge>, showBadgeInfoAction:(AdditionalBadge)->Unit, activateAction:()->Unit){
    ConstraintLayout( modifier = Modifier.fillMaxSize()) {
        val (
            badgeList,
            fillActivation
        ) = createRefs()

        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .constrainAs(badgeList) {
                    // Ending the grid at the button's top, together with the fillToConstraints
                    // height, gives the grid only the space left above the button, so a long list
                    // scrolls instead of overlapping it.
                    linkTo(
                        top = parent.top,
                        bottom = fillActivation.top,
                        topMargin = 24.dp
                    )
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
        ){
            // additionalId serves as the lazy item key, which ties each item's state to its badge
            // when the list changes. Compose requires these keys to be unique, so two badges with
            // the same id would throw at runtime.
            items(
                badges,
                key = {
                    it.additionalId
                }
            ){ badge ->
                AdditionalBadgeItem(
                    badge = badge,
                    onBadgeClick = { clickedBadge -> showBadgeInfoAction(clickedBadge) }
                )
            }
        }
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.fill_activation_serial_num),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(fillActivation) {
                    // The button is pinned 8dp above the bottom, and its fillToConstraints width
                    // spans the parent, with the 20dp padding insetting it on each side.
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            enable = true,
        ) {
            activateAction()
        }
    }
}
