/*
 * Composes the screen's top bar inside a ConstraintLayoutScope, placing a back arrow and a title
 * through references that are made fresh on each pass. After every successful composition, a
 * SideEffect hands the recorded constraints to ConstraintSetCapture. It stores the first set as
 * start and end and sends later ones over the channel.
 */
package com.zenlano.parklane.member.contactUs.ui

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
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class TopBarConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written on every composition, so anything observing contentTracker sees a write each
        // time this content runs.
        contentTracker.value = Unit
        // Only an Unknown source is replaced; a source that is already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the previous pass recorded in the scope, so the references and constraints
        // come only from this pass.
        scope.reset()
        val (icon, title) = scope.createRefs()

        val backIcon = painterResource(R.drawable.icon_24_arrow_left_grey)

        val backIconConstraint = remember(title) { ConstrainBackIcon(title) }

        val backClick = remember(backAction) { BackClickAction(backAction) }

        val backIconModifier = with(scope) {
            Modifier.constrainAs(
                icon,
                backIconConstraint
            )
        }.padding(8.dp).clickable(onClick = backClick)

        Image(painter = backIcon, contentDescription = null, modifier = backIconModifier)

        val text = stringResource(R.string.contact_us)
        val titleModifier = with(scope) { Modifier.constrainAs(title, ConstrainTitle) }
        Text(
            text = text,
            modifier = titleModifier,
            color = colorResource(R.color.neutral),
            style = with(Extension) { NotoSans.h8() }
        )

        val captureSet = remember(scope, channel) { ConstraintSetCapture(scope, start, end, channel) }
        // SideEffect runs after the composition is applied, so the capture sees the constraints
        // recorded in this pass.
        SideEffect(captureSet)
    }
}
