/*
 * Composable lambda that lays out a bottom sheet: a close button at the top end, an optional title
 * centered on that button, and the caller's content filling the width at the bottom. It shares
 * state with its caller through MutableStates and a channel. After every composition a SideEffect
 * hands the scope to ConstraintSetCapture, which snapshots the constraints just declared into the
 * start and end states on the first pass and into the channel afterwards.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val closeAction: () -> Unit,
    private val title: String?,
    private val showBottomSheet: MutableState<Boolean>,
    private val customView: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope drops references and constraints from the previous composition, so
        // createRefs and constrainAs below rebuild the set from scratch on every recomposition.
        scope.reset()
        scope.apply {
            // All three references are created every time, even when title is null and tvTitle
            // gets no element.
            val (ivClose, tvTitle, contentRef) = createRefs()
            // The close button sits above the content box via TopConstraint; tapping it hides the
            // sheet before calling closeAction.
            IconBtnRounded(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(ref = ivClose, constrainBlock = TopConstraint(contentRef)),
                icon = R.drawable.icon_24_close_grey,
                backgroundColor = R.color.transparent,
                padding = 8.dp,
                action = CloseSheetAction(closeAction, showBottomSheet)
            )
            // With a null title no text is emitted, so only the close button and content remain
            // constrained.
            if (title != null) {
                Text(
                    text = title,
                    style = Extension.h8(notoSans),
                    color = colorResource(id = R.color.neutral),
                    modifier = Modifier
                        .constrainAs(
                            ref = tvTitle,
                            constrainBlock = CenterToCloseIcon(ivClose),
                        )
                )
            }
            // The content box is pinned to the bottom at full width, and the close button is
            // anchored to its top.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = contentRef,
                        constrainBlock = BottomAlignFillBox
                    )
            ) {
                customView.invoke()
            }
        }
        // SideEffect runs after each successful composition, so the captured constraint set
        // reflects the layout declared above.
        SideEffect(ConstraintSetCapture(scope, start, end, channel))
    }
}
