/*
 * Composable content of an inline constraint layout that shows an address and a navigation icon.
 * Each composition marks the content tracker, clears and recreates the scope's references, and
 * constrains the two children with constraint blocks. It then schedules a side effect that
 * snapshots the resulting constraints into the shared start, end and channel.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class ConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val address: String,
    private val activity: SignUpRecordInfoActivity
) {
    @Composable
    fun invoke() {
        // Writing the tracker on every composition makes measure policies that read it run again.
        contentTracker.value = Unit
        // Only an unknown source is replaced, so a source recorded earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset comes before createRefs so references are created afresh, in the same order,
        // on each composition.
        scope.reset()
        val (addressRef, navigate) = scope.createRefs()

        // address
        Text(
            text = address,
            modifier = with(scope) { Modifier.constrainAs(addressRef, ReferenceConstraintBlock(navigate)) },
            style = Extension.h9(NotoSansLight),
            color = colorResource(id = R.color.neutral),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // navigate
        Image(
            painter = painterResource(R.drawable.icon_40_navigation),
            modifier = with(scope) { Modifier.constrainAs(navigate, FillParentConstraintBlock) }.clickable(
                onClick = NavigateToAddress(activity, address)
            ),
            contentDescription = null
        )

        // The callback is remembered per scope and channel, so the same object runs after every
        // successful composition. Start and end are not keys.
        SideEffect(remember(scope, channel) { ConstraintSideEffect(scope, start, end, channel) })
    }
}
