/*
 * Composable content for a ConstraintLayout header with a back arrow image and a coupon title.
 * Each composition writes contentTracker, resets the scope, creates two refs and lays out both
 * children against them. After composition, a SideEffect snapshots a clone of the scope's
 * container object into a RawConstraintSet. The first snapshot seeds both start and end. Once both
 * are set, later snapshots go through the channel instead of being written to state.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker : MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val constraintScope: ConstraintLayoutScope,
    private val channel : Channel<RawConstraintSet?>,
    private val start : MutableState<RawConstraintSet?>,
    private val end : MutableState<RawConstraintSet?>,
    private val backAction : () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing this state invalidates any measure pass that reads it, so recomposed content is
        // measured again.
        contentTracker.value = Unit

        // The source becomes Content only when it is still Unknown; any other value already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the previous composition built before the refs are created again.
        constraintScope.reset()

        val scope: ConstraintLayoutScope = constraintScope
        val (
            backRef, titleRef
        ) = scope.createRefs()

        with(scope) {
            Image(
                modifier = Modifier
                    .constrainAs(
                        ref = backRef,
                        constrainBlock = remember(titleRef) { ConstrainIconToTitle(titleRef) }
                    )
                    .padding(8.dp)
                    .clickable(onClick = remember(backAction) { BackClickAction(backAction) }),
                painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
                contentDescription = null
            )

            Text(
                text = stringResource(id = R.string.my_coupon),
                modifier = Modifier.constrainAs(
                    ref = titleRef,
                    constrainBlock = TitleEndConstraint
                ),
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(notoSans)
            )
        }

        // Publishes the constraint set once the content has been composed
        val onContentChanged = remember(constraintScope, channel) {
            {
                val set = RawConstraintSet(scope.containerObject.clone())
                // Example: on the first run both are null, so the set is stored in start and end
                // takes the same instance. From the second run on, trySend hands the set over
                // without suspending and does not deliver it if the channel cannot accept it.
                if(start.value != null && end.value != null) {
                    channel.trySend(set)
                } else {
                    start.value = set
                    end.value = start.value
                }
            }
        }
        SideEffect(onContentChanged)
    }
}
