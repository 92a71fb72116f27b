/*
 * Lays out a member card row inside a ConstraintLayoutScope handed in by the caller. It places a
 * card background image at the parent's start, a barcode icon at the card's top edge, and a
 * cropped decoration image to the right of the card. Each composition writes the shared content
 * tracker, resets the scope and rebuilds its references. Once the composition is applied, it
 * reports any change in the scope's helpers through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.home.enums.member.CustomerMemberCard

@Composable
fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,

    memberCard: CustomerMemberCard
) {
    // Writing the tracker marks the content as recomposed for the measure policy,
    // which reads it during measurement
    contentTracker.value = Unit

    // Read before reset so that helpers declared during this composition can be compared with the
    // previous ones afterward.
    val helpersHashCode = scope.helpersHashCode
    // Clears the previous composition's references so createRefs starts over, giving card, barcode
    // and deco the same positions every time.
    scope.reset()
    val (card, barcode, deco) = scope.createRefs()

    with(scope) {
        // The fixed 64 dp width and top/bottom links center the card vertically in the parent;
        // only the start corners are rounded.
        Image(painterResource(memberCard.background),
            contentDescription = null,
            modifier = Modifier
                .width(64.dp)
                .constrainAs(card) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
        )

        Image(painterResource(R.drawable.icon_36_barcode),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(barcode) {
                    // The barcode shares the card's top edge and begins where the card ends.
                    top.linkTo(card.top)
                    start.linkTo(card.end)
                }
                .background(colorResource(id= R.color.neutral_10))
            )
        // Top and bottom are tied to the card so the decoration matches its height; Crop fills the
        // bounds without stretching the image.
        Image(painterResource(memberCard.deco),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(deco) {
                    top.linkTo(card.top)
                    bottom.linkTo(card.bottom)
                    start.linkTo(card.end)
                },
            contentScale = ContentScale.Crop
            )
    }

    // SideEffect runs only after this composition is applied, and only when the hash differs from
    // the one read before reset.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect {
            onHelpersChanged()
        }
    }
}
