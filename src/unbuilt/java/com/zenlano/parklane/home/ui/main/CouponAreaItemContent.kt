/*
 * Draws one coupon row inside a ConstraintLayout: a square image, then either a countdown badge or
 * a dark mask with a label, and a text column to the image's right. Each run records content
 * bookkeeping, resets the scope, creates fresh references and constrains every child with
 * constrainAs. After the composition is applied, a remembered CouponAreaItemSideEffect snapshots
 * the scope's container into a RawConstraintSet. It either sends the snapshot on the channel or,
 * when no states exist yet, stores it as both start and end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.getNotoSans
import com.zenlano.parklane.base.ui.CostPoint
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * start and end are shared with the side effect: they stay null until its first run fills both,
 * and later snapshots go to channel instead.
 */
class CouponAreaItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val url: String,
    private val imgSize: Float,
    private val isRunningOut: Boolean,
    private val showMask: Boolean,
    private val maskText: String,
    private val  limit: String,
    private val name: String,
    private val isFree: Boolean,
    private val point: String,
) {
    @Composable
    operator fun invoke() {
        // Content bookkeeping of the enclosing ConstraintLayout.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept and the
        // first run tags it as Content.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value =
                CompositionSource.Content
        }
        // Clears what the previous run declared, so the references and constraints below start
        // over on every recomposition.
        scope.reset()
        with(scope) {
            // All five references are created on each run, even when the badge or the mask is not
            // drawn; the order of names follows createRefs.
            val (coupon, info, countdown, maskLabel, mask) = createRefs()
            // Square of imgSize dp, for example 72f gives 72.dp by 72.dp; nothing is shown while
            // loading, img_empty_s is shown on failure, and Crop fills the square.
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .size(imgSize.dp)
                    .constrainAs(coupon) {
                        // Linked on both axes, so the image is centered in the parent.
                        this.linkTo(parent.top, parent.bottom)
                        this.linkTo(parent.start, parent.end)
                    },
                placeholder = null,
                error = painterResource(id = R.drawable.img_empty_s),
                contentScale = ContentScale.Crop,
            )
            // The mask takes precedence: isRunningOut true with showMask true draws only the mask,
            // while isRunningOut true with showMask false draws the badge.
            if (isRunningOut && !showMask) {
                // Background comes before padding in the chain, so the red fill also covers the
                // 2/2/4/2 dp padding.
                Row(
                    modifier = Modifier
                        .constrainAs(countdown) {
                            // Pinned to the image's top-start corner.
                            top.linkTo(coupon.top)
                            start.linkTo(coupon.start)
                        }
                        .background(
                            color = colorResource(id = R.color.red_80)
                        )
                        .padding(start = 2.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Icon, a 2 dp gap, then the countdown text, all centered vertically in the
                    // row.
                    Image(
                        painter = painterResource(id = R.drawable.icon_16_limit_time_w),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = stringResource(id = R.string.count_down),
                        color = colorResource(id = R.color.white),
                        style = Extension.h10(getNotoSans())
                    )
                }
            }
            if (showMask) {
                Box(
                    modifier = Modifier
                        .constrainAs(mask) {
                            // The mask has the same size as the image, so these links lay it
                            // exactly over the image.
                            top.linkTo(coupon.top)
                            start.linkTo(coupon.start)
                            end.linkTo(coupon.end)
                            linkTo(coupon.top, coupon.bottom)
                        }
                        .size(imgSize.dp)
                        .background(
                            color = colorResource(id = R.color.black_60)
                        )
                )
                Text(
                    text = maskText,
                    modifier = Modifier
                        .constrainAs(maskLabel) {
                            // Label centered on the mask and therefore on the image.
                            centerTo(mask)
                        },
                    color = colorResource(id = R.color.white),
                    style = Extension.h10(getNotoSans())
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .constrainAs(info) {
                        // Starts 12 dp right of the image; the later linkTo sets both top and
                        // bottom to the image, which centers the column vertically against it.
                        top.linkTo(coupon.top)
                        start.linkTo(coupon.end, margin = 12.dp)
                        linkTo(coupon.top, coupon.bottom)
                    }
            ) {
                // Tag is shown only when a limit is given.
                if (limit.isNotBlank()) {
                    // Full-width tag, followed by a 4 dp gap before the name.
                    TagGradeLimit(modifier = Modifier.fillMaxWidth(), text = limit)
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // Long names are cut to two lines and end with an ellipsis.
                Text(
                    text = name,
                    color = colorResource(id = R.color.neutral),
                    style = Extension.h8(getNotoSans()),
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // 12 dp gap between the name and the cost line.
                Spacer(modifier = Modifier.height(12.dp))
                CostPoint(isFree = isFree, point = point)
            }
        }
        // Publishes the current constraint set once the composition is applied.
        val effect = remember(scope, channel) {
            // The same effect instance is reused across recompositions for as long as scope and
            // channel stay the same.
            CouponAreaItemSideEffect(scope, start, end, channel)
        }
        // SideEffect runs after every successful composition, so each snapshot reflects the
        // constraints just declared above.
        SideEffect(
            effect =
            effect
        )
    }
}
