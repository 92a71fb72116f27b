/*
 * Composable content for a constraint layout that draws a divider, a map-pin icon, the address
 * text and, if a map URL is present, a clickable navigation icon, each placed by a remembered
 * constraint block. Each run resets the scope and recreates references before emitting children.
 * After composition, a side effect snapshots the scope's container: the first snapshot seeds both
 * start and end, and later ones go to the channel.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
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

private class ConstraintAddressContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val address: String,
    private val googleMapUrl: String,
    private val navAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source set earlier stays as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first lets the references below be created afresh for this pass instead of
        // piling onto the previous one.
        scope.reset()
        with(scope) {
            // The navigation reference is created even when its icon is skipped, because the
            // address text constraint needs it either way.
            val (addressSpacer, addressClock, addressText, navigation) = scope.createRefs()
            Spacer(
                Modifier
                    .fillMaxWidth().height(1.dp).constrainAs(addressSpacer, remember { addressSpacerConstraint })
                    .background(colorResource(R.color.neutral_10))
            )
            Image(
                painterResource(R.drawable.icon_24_mappin_b),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .constrainAs(
                        addressClock,
                        remember(addressSpacer) { addressIconConstraint(addressSpacer) })
            )
            Text(
                address, modifier = Modifier.constrainAs(
                    addressText,
                    remember(addressSpacer, addressClock, navigation) {
                        // The remember keys are the three references passed in, so this block is
                        // rebuilt only when one of them changes.
                        addressTextConstraint(
                            addressSpacer,
                            addressClock,
                            navigation
                        )
                    }),
                color = colorResource(R.color.neutral),
                style = with(Extension) { notoSans.h9() }
            )
            if (googleMapUrl.isNotEmpty()) {
                Image(
                    painterResource(R.drawable.icon_40_navigation),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(navigation, remember { addressNavConstraint })
                        .padding(6.dp)
                        .clickable(onClick = remember(navAction) { navClick(navAction) })
                )
            }
        }
        // The first snapshot becomes both start and end; later ones are sent for animation.
        SideEffect(remember(scope, channel) {
            {
                // Cloning the container gives the set its own object rather than sharing the
                // scope's container.
                val answerSet =
                    RawConstraintSet(scope.containerObject.clone())
                // Example: on first composition both states are null, so start and end get the
                // same snapshot; on later passes both are set and the snapshot is sent instead.
                if (start.value === null || end.value === null) {
                    start.value = answerSet
                    end.value = start.value
                } else {
                    // trySend does not suspend; if the channel cannot accept the snapshot, it is
                    // dropped.
                    channel.trySend(answerSet)
                }
            }
        })
    }
}
