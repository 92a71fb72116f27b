/*
 * Declares the empty-voucher state inside a ConstraintLayout: an image 40 dp below the top with a
 * no-records text under it, both centered. Each composition writes contentTracker so that the
 * measure policy reading it measures again, resets the scope and creates fresh references. After
 * composition it copies the scope's container into a RawConstraintSet. The first copy seeds start
 * and end, and later copies go to the channel. The file suppresses visibility checks so it can
 * reach library-internal members such as containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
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

internal class VoucherListConstraintContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) {
    @Composable
    operator fun invoke() {
        // Writing the shared tracker invalidates any measure pass that read it, so changed content
        // is measured again.
        contentTracker.value = Unit
        compositionSource.let {
            // Only an Unknown source is promoted to Content; any other value already set is kept
            // as it is.
            if (it.value == CompositionSource.Unknown) {
                it.value = CompositionSource.Content
            }
        }
        scope.apply {
            // Clears the scope's earlier state so that createRefs and the constraints below are
            // built afresh on each recomposition.
            reset()
            val (
                imgEmptyRecord,
                tvEmptyRecord
            ) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier.constrainAs(imgEmptyRecord) {
                    top.linkTo(parent.top, margin = 40.dp)
                    centerHorizontallyTo(parent)
                }
            )
            Text(
                text = stringResource(id = R.string.no_voucher_records),
                style = with(Extension) { NotoSans.h9() },
                color = colorResource(id = R.color.neutral_60),
                modifier = Modifier.constrainAs(tvEmptyRecord) {
                    top.linkTo(imgEmptyRecord.bottom)
                    centerHorizontallyTo(parent)
                }
            )
            // remember keyed on scope and channel keeps one effect lambda across recompositions
            // until either changes; SideEffect runs it after each successful composition, so the
            // copy reflects the constraints just declared.
            SideEffect(effect = remember(scope, channel) {
                {
                    RawConstraintSet(scope.containerObject.clone()).apply {
                        // If either state is still null, both receive this same object, so start
                        // and end begin equal.
                        if (start.value == null || end.value == null) {
                            start.value = this
                            end.value = start.value
                        } else {
                            // trySend does not suspend, so it can be called from this
                            // non-suspending effect; its result is not checked.
                            channel.trySend(element = this)
                        }
                    }
                }
            })
        }
    }
}
