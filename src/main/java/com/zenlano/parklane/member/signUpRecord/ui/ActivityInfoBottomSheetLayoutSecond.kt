/*
 * Lays out the address row inside a ConstraintLayoutScope that the caller supplies: a full-width
 * divider, a map pin icon below it, the address text, and a navigation button that appears only
 * when googleMapUrl is non-empty. Each invoke writes contentTracker, records the scope's
 * helpersHashCode, resets the scope, creates four fresh references and constrains every child to
 * them. It then compares the hash again and, only if it changed, schedules onHelpersChanged to run
 * after composition. All state lives in the constructor arguments; the class keeps none of its
 * own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension.h9

// Content of the address row: divider, map pin icon, address text and an optional navigation button.
class ActivityInfoBottomSheetLayoutSecond(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val address: String,
    val googleMapUrl: String,
    val navAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing the state on every pass invalidates whatever reads contentTracker each time this
        // content recomposes.
        contentTracker.value = Unit
        // The hash is read before reset so that the check at the end can tell whether this pass
        // changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's constraints so that they don't pile up on top of the ones
        // declared below.
        scope.reset()
        with(scope) {
            // Four references are created even when the navigation button is skipped, because the
            // text's end still links to refRef4.
            val (refRef, refRef2, refRef3, refRef4) = createRefs()
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(refRef) {
                        // Unlike the date row, the divider has no top link here; it is only
                        // stretched across the parent's width.
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        width = Dimension.fillToConstraints
                    }
                    .background(color = colorResource(id = R.color.neutral_10))
            )
            Image(
                painter = painterResource(id = R.drawable.icon_24_mappin_b),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .constrainAs(refRef2) {
                        // The icon starts where the divider starts and sits 16dp below it, plus
                        // its own 16dp vertical padding.
                        start.linkTo(refRef.start, 0.dp)
                        top.linkTo(refRef.bottom, 16.dp)
                    }
            )
            Text(
                text = address,
                style = NotoSans.h9(),
                color = colorResource(id = R.color.neutral),
                modifier = Modifier
                    .constrainAs(refRef3) {
                        // Linking both top and bottom to the icon centres the text vertically on
                        // it. fillToConstraints makes the text span the gap from the icon's end +
                        // 8dp to the button's start − 8dp.
                        top.linkTo(refRef2.top, 0.dp)
                        start.linkTo(refRef2.end, 8.dp)
                        end.linkTo(refRef4.start, 8.dp)
                        bottom.linkTo(refRef2.bottom, 0.dp)
                        width = Dimension.fillToConstraints
                    }
            )
            // An empty URL means no button is composed, so refRef4 is left without a composable
            // constrained to it.
            if (googleMapUrl.length > 0) {
                Image(
                    painter = painterResource(id = R.drawable.icon_40_navigation),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(refRef4) {
                            // The button is pinned to the parent's end and centred vertically.
                            // Because clickable comes after padding, the 6dp padding is outside
                            // the touch area.
                            top.linkTo(parent.top, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                            bottom.linkTo(parent.bottom, 0.dp)
                        }
                        .padding(6.dp)
                        .clickable { navAction() }
                )
            }
        }
        // onHelpersChanged runs only when helpers differ from the previous pass, not on every
        // recomposition.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
