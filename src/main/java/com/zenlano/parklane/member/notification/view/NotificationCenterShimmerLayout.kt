/*
 * Draws a loading placeholder into a ConstraintLayoutScope owned by the caller: a full-width 22 dp
 * header block, a 123 by 22 dp block under it at the start edge, and a full-width 36 dp block
 * under that, each filled with ShimmerBrush and rounded only at the top. The scope is reset and
 * refilled on every composition. Its helper hash is compared before and after, so the caller is
 * told when the constraint helpers changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.ui.ShimmerBrush

@Composable
fun NotificationCenterShimmerLayout(
    contentTracker: MutableState<Unit?>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit
) {
    // Force recomposition when needed
    contentTracker.value = Unit
    // Must be read before reset, because it is the baseline that the check at the end compares
    // against.
    val helpersHashCode = scope.helpersHashCode
    // Clears the previous pass's references and constraints so the refs created below start fresh
    // on each recomposition.
    scope.reset()
    
    val (header, dateTitle, notifications) = scope.createRefs()
    
    with(scope) {
        // Header
        Spacer(
            modifier = Modifier.constrainAs(header) {
                // Linking to both parent edges centers the header vertically with the default
                // bias, while the other two blocks hang below the block above them.
                linkTo(parent.top, parent.bottom)
                centerHorizontallyTo(parent)
            }
                .fillMaxWidth()
                .height(22.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(brush = ShimmerBrush())
        )
        
        // Date title
        Spacer(
            modifier = Modifier.constrainAs(dateTitle) {
                // Chains the blocks: the date title sits below the header, and the list sits below
                // the date title, both pinned to the start edge.
                top.linkTo(header.bottom)
                start.linkTo(parent.start)
            }
                .size(width = 123.dp, height = 22.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(brush = ShimmerBrush())
        )
        
        // Notification list
        Spacer(
            modifier = Modifier.constrainAs(notifications) {
                top.linkTo(dateTitle.bottom)
                start.linkTo(parent.start)
            }
                .fillMaxWidth()
                .height(36.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(brush = ShimmerBrush())
        )
    }

    // The callback is scheduled only when the hash differs, and SideEffect runs it after this
    // composition is applied, never during it.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect {
            onHelpersChanged()
        }
    }
}
