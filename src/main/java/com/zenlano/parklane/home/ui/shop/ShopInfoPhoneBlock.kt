/*
 * Renders ConstraintLayout content for a shop's phone number. It draws a divider, a 40dp clickable
 * call icon at the end edge below the divider, and a phone icon and the number at the start. The
 * phone icon and the number are both centred vertically on the call icon. Like the address block,
 * each call writes contentTracker and resets the scope. It also marks the composition source as
 * content when it is still unknown. After each applied composition it schedules
 * ShopInfoPhoneSnapshotAction, which copies the scope's container into a RawConstraintSet. The
 * first copy fills start and end, and later copies go to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Constraint layout content showing the shop phone number with a call button.
 */
internal class ShopInfoPhoneBlock(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val phone: String,
    val callAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Invalidates any measurement that read contentTracker, so the new row is measured again.
        contentTracker.value = Unit
        // Only Unknown is overwritten, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous composition's refs and constraints before this pass defines them
        // again.
        scope.reset()
        with(scope) {
            // Creating every ref first lets the icons and text refer to callIconRef before its
            // constraints are declared.
            val (spacerRef, phoneIconRef, phoneTextRef, callIconRef) = createRefs()
            Spacer(
                Modifier.height(1.dp).fillMaxWidth()
                    .constrainAs(spacerRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .background(colorResource(R.color.neutral_10))
            )
            val painter = painterResource(R.drawable.icon_24_phone_b)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.constrainAs(phoneIconRef) {
                    // Linking both top and bottom to the call icon centres the 24dp phone icon on
                    // the 40dp button.
                    top.linkTo(callIconRef.top)
                    bottom.linkTo(callIconRef.bottom)
                    start.linkTo(parent.start)
                }
            )
            val style = Extension.h9(NotoSans)
            val color = colorResource(R.color.neutral)
            // The number follows the phone icon and is centred on the same call-icon row.
            Text(
                text = phone,
                modifier = Modifier.constrainAs(phoneTextRef) {
                    start.linkTo(phoneIconRef.end)
                    top.linkTo(callIconRef.top)
                    bottom.linkTo(callIconRef.bottom)
                },
                color = color,
                style = style
            )
            // This icon is the row's anchor: it sits under the divider at the end edge, and the
            // other items align to it.
            Image(
                painter = painterResource(R.drawable.icon_40_phone),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
                    .constrainAs(callIconRef) {
                        top.linkTo(spacerRef.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable { callAction() },
                contentScale = ContentScale.Crop
            )
        }
        // A new action runs after every applied recomposition. It captures the constraints built
        // above once the scope has finished defining them.
        SideEffect(ShopInfoPhoneSnapshotAction(scope, start, end, channel))
    }
}
