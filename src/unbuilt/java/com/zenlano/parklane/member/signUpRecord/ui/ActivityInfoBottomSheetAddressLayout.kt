/*
 * Draws the address row of the bottom sheet inside a ConstraintLayout scope: a divider, a map-pin
 * icon, the address text and, only when googleMapUrl is non-empty, a navigation icon that runs
 * navAction. Each call to Content writes contentTracker, marks the composition source, clears the
 * scope and creates four references before it constrains the children. It does not compare helper
 * hashes. Instead, it schedules ActivityInfoBottomSheetSideEffect after composition, which
 * snapshots the scope's constraints into start and end or sends them on channel. Those states and
 * that channel are the only output this layout gives to its consumers.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/** Constraint layout content showing the activity address with an optional navigation button. */
class ActivityInfoBottomSheetAddressLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val address: String,
    private val googleMapUrl: String,
    private val navAction: () -> Unit
) {
    @Composable
    fun Content() {
        // Writes the tracker that the measure policy reads, which links this content pass to
        // measurement.
        contentTracker.value = Unit
        val ref = compositionSource
        // Only an Unknown source is changed to Content. A source that has already been set is left
        // unchanged.
        if (ref.value == CompositionSource.Unknown) {
            ref.value = CompositionSource.Content
        }
        // Clears the last pass's references so the createRefs call below yields fresh ones.
        scope.reset()
        val (spacer, addressIcon, addressTextView, navIcon) = scope.createRefs()

        with(scope) {
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(spacer) {
                        top.linkTo(parent.top)
                    }
                    .background(colorResource(R.color.neutral_10))
            )
            // The 16 dp vertical padding comes before constrainAs, so it counts toward the icon's
            // box and sets the row height.
            Image(
                painter = painterResource(R.drawable.icon_24_mappin_b),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .constrainAs(addressIcon) {
                        top.linkTo(spacer.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
            )
            // Constrained between the pin icon and the navigation icon with 16 dp gaps.
            Text(
                modifier = Modifier.constrainAs(addressTextView) {
                    top.linkTo(spacer.bottom, 16.dp)
                    start.linkTo(addressIcon.end, 16.dp)
                    end.linkTo(navIcon.start, 16.dp)
                },
                text = address,
                style = Extension.h9(notoSans),
                color = colorResource(R.color.neutral)
            )
            // The URL serves only as this check. Tapping the icon runs navAction, and the padding
            // comes before clickable, so only the area inside the 6 dp ring responds.
            if (googleMapUrl.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.icon_40_navigation),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(navIcon) {
                            top.linkTo(parent.top, 12.dp)
                            bottom.linkTo(parent.bottom, 16.dp)
                            end.linkTo(parent.end, 16.dp)
                        }
                        .padding(6.dp)
                        .clickable(onClick = navAction)
                )
            }
        }
        // Creates a new side effect object on every composition. It runs after the composition is
        // applied, so it captures the constraints this pass produced.
        SideEffect(ActivityInfoBottomSheetSideEffect(scope, start, end, channel))
    }
}
