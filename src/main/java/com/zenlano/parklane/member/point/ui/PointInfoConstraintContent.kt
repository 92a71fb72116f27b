/*
 * Composable content for a ConstraintLayout that shows two point quantities from pointInfo, each
 * formatted by Extension.thousands, with a dot image between them in a single horizontal row. On
 * every run it sets the shared content tracker and the composition source, then rebuilds the
 * scope's references and constraints. Finally it registers PointInfoSideEffect, which copies the
 * finished constraints into the start and end states or sends them through the channel. The
 * file-level suppression lets it use ConstraintLayout's internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class PointInfoConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val pointInfo: PointInfo
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source that is already set keeps its
        // value.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // reset discards the references and constraints recorded on the previous pass, so each
        // recomposition rebuilds them from scratch.
        scope.reset()
        with(scope) {
            val (tvThisYear, ivDot, tvNextYear) = scope.createRefs()
            // A packed chain keeps the three items together as one centred block instead of
            // spreading them across the width.
            scope.createHorizontalChain(tvThisYear, ivDot, tvNextYear, chainStyle = ChainStyle.Packed)

            Text(
                text = stringResource(
                    R.string.expired_points_this_year,
                    Extension.thousands(pointInfo.thisYearPointQuantity)
                ),
                modifier = Modifier
                    .constrainAs(tvThisYear) { DotConstraint(ivDot)(this) },
                style = Extension.h10(NotoSans),
                color = colorResource(id = R.color.neutral_60)
            )
            Image(
                painter = painterResource(id = R.drawable.icon_16_dot),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ivDot) { NextYearConstraint(tvNextYear)(this) },
            )
            Text(
                text = stringResource(
                    R.string.expired_points_next_year,
                    Extension.thousands(pointInfo.nextYearPointQuantity),
                ), modifier = Modifier
                    .constrainAs(tvNextYear) {
                        // This constraint is a singleton object, so it is invoked directly without
                        // being constructed; the chain supplies the horizontal position.
                        CenterVerticalConstraint(this)
                    },
                style = Extension.h10(NotoSans),
                color = colorResource(
                    id = R.color.neutral_60
                )
            )
        }

        // The side effect runs after each successful composition and snapshots the constraints
        // built above.
        SideEffect(
            PointInfoSideEffect(scope, start, end, channel)
        )
    }
}
