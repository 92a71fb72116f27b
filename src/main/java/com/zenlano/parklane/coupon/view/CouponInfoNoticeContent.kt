/*
 * Composes a coupon notice inside a ConstraintLayoutScope: an optional grade-limit tag, a
 * remaining-amount badge, a name, a title and a row with the activity date range, each pinned by
 * the constraint helpers at the bottom of the file. Its text comes from the MutableState fields,
 * so changing one of them recomposes the content. Each invocation writes contentTracker, resets
 * the scope before creating references, and compares the scope's helpersHashCode before and after
 * building. When the helpers changed, it calls onHelpersChanged after composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

class CouponInfoNoticeContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val limitState: MutableState<String>,
    private val restState: MutableState<Int>,
    private val nameState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val activityStartDateState: MutableState<String>,
    private val activityEndDateState: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // This writes the tracker state that a measure policy can read, so measuring can re-run
        // after the content changes.
        contentTracker.value = Unit
        // The hash is captured before reset so the comparison at the end shows whether building
        // the refs and barrier below changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (limit, rest, name, title, divider) = createRefs()
            // The barrier sits below the lower of the limit tag and the rest badge and carries its
            // own 12dp margin; nameConstraints then adds another 12dp below it.
            val titleTop = createBottomBarrier(limit, rest, margin = 12.dp)
            // The tag is composed only when the limit text is not blank; when it is skipped, the
            // limit ref is still used by restConstraints and by the barrier above.
            if (!limitState.value.isBlank()) {
                TagGradeLimit(
                    Modifier
                        .requiredWidthIn(
                            max = Extension.convertWidthWithRatio(244, 375f).dp
                        )
                        .constrainAs(limit) { tagLimitConstraints() },
                    limitState.value
                )
            }
            // The remaining count from restState is formatted into the rest_amount string; padding
            // comes after background, so the red tint covers the padded area.
            Text(
                text = stringResource(
                    id = R.string.rest_amount,
                    restState.value
                ),
                modifier = Modifier
                    .constrainAs(rest) { restConstraints(limit) }
                    .background(
                        color = colorResource(id = R.color.red_20)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = colorResource(id = R.color.red),
                style = Extension.h10(NotoSans)
            )
            Text(
                text = nameState.value,
                modifier = Modifier
                    .constrainAs(name) { nameConstraints(titleTop) },
                textAlign = TextAlign.Start,
                style = Extension.h6(NotoSansMedium),
                color = colorResource(id = R.color.neutral)

            )
            Text(
                text = titleState.value,
                modifier = Modifier
                    .constrainAs(title) { titleConstraints(name) },
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h8(NotoSansLight)
            )
            // The date row sits 12dp under the title and shares its start edge; padding comes
            // after background, which keeps the neutral tint behind the padded area.
            Row(
                modifier = Modifier
                    .constrainAs(divider) { dividerConstraints(title) }
                    .background(colorResource(id = R.color.neutral_5))
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription means accessibility services do not describe the clock
                // icon.
                Image(
                    painter = painterResource(id = R.drawable.icon_24_clock_b),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The start and end dates from their states fill the two arguments of the
                // date_to_date string.
                Text(
                    text = stringResource(
                        id = R.string.date_to_date,
                        activityStartDateState.value,
                        activityEndDateState.value
                    ),
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSansLight)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.can_use),
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSansLight)
                )
            }
        }
        // SideEffect runs the callback after this composition is applied, and only when the
        // helpers hash differs from the one taken before reset.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

/**
 * The tag sits 8dp below the parent top and 20dp from its start; the constrainAs callers here do
 * not use the returned scope.
 */
private fun ConstrainScope.tagLimitConstraints(): ConstrainScope {
    top.linkTo(
        parent.top,
        8.dp
    )
    start.linkTo(
        parent.start,
        20.dp
    )
    return this
}

/**
 * Places a view 12dp under the anchor, aligned with the anchor's start and sized to its own
 * content; here the anchor is the limit tag.
 */
private fun ConstrainScope.restConstraints(
    anchor: ConstrainedLayoutReference
): ConstrainScope {
    top.linkTo(anchor.bottom, 12.dp)
    start.linkTo(anchor.start)
    width = Dimension.wrapContent
    height = Dimension.wrapContent
    return this
}

/**
 * The name starts 20dp from the parent start, the same edge as the tag, and sits 12dp below the
 * barrier.
 */
private fun ConstrainScope.nameConstraints(
    titleTop: ConstraintLayoutBaseScope.HorizontalAnchor
): ConstrainScope {
    top.linkTo(titleTop, 12.dp)
    start.linkTo(parent.start, 20.dp)
    return this
}

/**
 * Stacks the title 4dp under the name and aligns it with the name's start.
 */
private fun ConstrainScope.titleConstraints(
    anchor: ConstrainedLayoutReference
): ConstrainScope {
    top.linkTo(anchor.bottom, 4.dp)
    start.linkTo(anchor.start)
    return this
}

private fun ConstrainScope.dividerConstraints(
    anchor: ConstrainedLayoutReference
): ConstrainScope {
    top.linkTo(anchor.bottom, 12.dp)
    start.linkTo(anchor.start)
    return this
}
