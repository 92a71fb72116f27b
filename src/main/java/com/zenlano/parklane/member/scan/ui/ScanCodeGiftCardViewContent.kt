/*
 * Emits the content of a constraint layout with a gift card frame above a close icon that sits at
 * the parent's bottom. Each composition resets the scope, recreates both references and lays out a
 * column. The column holds an optional top decoration and a rounded dark box with an optional
 * header image. After composition, a side effect snapshots the scope's constraints into the
 * caller's start and end states or its channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ScanCodeGiftCardViewContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    cancelAction: () -> Unit,
    topDeco: Painter?,
    headerBg: Painter?,
    headerText: String,
    giftCanGet: Boolean,
    showTooltips: MutableState<Boolean>,
    gifts: ArrayList<GiftType>,
    onItemClicked: (giftType: GiftType, token: String) -> Unit,
) {
    // Written on every run of this content block, before any child is emitted.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so the first composition records Content and any value
    // already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope first makes createRefs below hand out references from the start again,
    // instead of adding new ones on each recomposition, which keeps the remember key stable.
    scope.reset()
    with(scope) {
        val (constraintFrame, constraintIvCancel) = createRefs()
        // Rebuilt only when the icon reference changes, so the same constraint object is reused
        // across recompositions.
        val frameConstraint = remember(constraintIvCancel) {
            ScanCodeGiftCardCancelConstraint(constraintIvCancel)
        }
        // The column fills the width between the parent's sides, and the 20dp horizontal padding
        // insets its children from both edges.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(constraintFrame, frameConstraint),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no decoration painter the image is skipped and the dark box moves to the top of
            // the column.
            topDeco?.let {
                Image(
                    painter = it,
                    contentDescription = null, modifier = Modifier.Companion
                        .height(Extension.convertHeightWithRatio(44, 812f).dp)
                )
            }
            // This nested layout has its own scope, a full column width, a scaled height and a
            // dark background with 8dp rounded corners.
            ConstraintLayout(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .height(Extension.convertHeightWithRatio(438, 812f).dp)
                    .background(
                        colorResource(id = R.color.background_gray_dark),
                        RoundedCornerShape(8.dp)
                    )
            ) {
                val header = createRef()
                // When headerBg is null, the box shows only its background.
                headerBg?.let {
                    Image(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier.constrainAs(header, ScanCodeGiftCardTopConstraint)
                    )
                }
            }
        }
        // The close icon is centred horizontally at the parent bottom. The card frame ends at this icon's top, so
        // the card sits above it.
        Image(
            painter = painterResource(id = R.drawable.icon_40_close),
            contentDescription = null,
            modifier = Modifier.Companion
                .size(Extension.convertWidthWithRatio(40, 375f).dp)
                .constrainAs(constraintIvCancel) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                }
                .pointerInput(Unit) {
                    // Each tap on the icon calls cancelAction. The detector is keyed on Unit, so
                    // it is set up once and not restarted on recomposition.
                    detectTapGestures {
                        cancelAction()
                    }
                },
            contentScale = ContentScale.Crop
        )
        // Keyed only on scope and channel, so one callback object is kept while those stay the
        // same.
        val contentId = remember(
            scope,
            channel
        ) { ScanCodeGiftCardConstraintSetLambda(scope, start, end, channel) }
        // SideEffect runs the callback after every successful composition. While start or end is
        // empty it fills both with one snapshot, and afterwards each run sends a fresh snapshot to
        // the channel.
        SideEffect(contentId)
    }
}
