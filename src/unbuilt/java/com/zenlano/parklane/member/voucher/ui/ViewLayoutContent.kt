/*
 * Composes a header inside a ConstraintLayoutScope: a bordered, clickable back arrow and a title
 * text, each placed by a constraint object. Each composition writes the content tracker, upgrades
 * an Unknown composition source to Content, and rebuilds the scope's refs before placing the two
 * children. After the composition is applied, a side effect hands the scope, the start and end
 * states and the channel to ViewSideEffectLambda.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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

internal class ViewLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet?>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backAction:  () -> Unit) {
    @Composable
    operator fun invoke() {
        // Every composition writes the tracker that the measure policy reads, which links content
        // changes to measuring.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; a source that is already set is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before refs are created, so each composition builds its constraints
        // from the two refs made here.
        scope.reset()
        val (imageBackRef, titleRef) = scope.createRefs()
        with(scope) {
            Image(
                painterResource(R.drawable.icon_24_arrow_left_grey),
                modifier = Modifier
                    .constrainAs(imageBackRef, remember(titleRef) {
                        // Keyed on titleRef, so a new constraint object is built only when the
                        // title ref changes; otherwise the remembered one is reused.
                        BackArrowConstraint(titleRef)
                    })
                    .clip(RoundedCornerShape(size = 8.dp))
                    .border(
                        BorderStroke(1.dp, Color(0xFFDADADA)),
                        RoundedCornerShape(size = 8.dp)).clickable(onClick = remember(backAction){
                        // Keyed on backAction, so the click handler is rebuilt only when a
                        // different action is passed in.
                        BackArrowClick(backAction) }),
                contentDescription = null
            )

            Text(
                stringResource(R.string.my_voucher),
                style = Extension.h8(notoSans),
                color = colorResource(R.color.neutral),
                modifier = Modifier.constrainAs(titleRef, remember { TitleConstraint })
            )
        }

        // SideEffect runs after each composition that is applied. Its lambda is remembered and
        // rebuilt only when scope or channel changes.
        SideEffect(remember(scope, channel) {
            ViewSideEffectLambda(scope, start, end, channel)
        })
    }
}
