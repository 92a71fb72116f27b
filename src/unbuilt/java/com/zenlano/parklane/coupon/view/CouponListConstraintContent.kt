/*
 * Composes the coupon list header inside a constraint scope: a title, a point balance when logged
 * in, a filter icon, and a tooltip balloon placed against the filter. Each child gets its modifier
 * from scope.constrainAs with a remembered constraint block. The order matters: the scope is reset
 * and refs are created before any child is constrained. After composition, a SideEffect captures
 * the container's constraints. The first capture is stored as both start and end; later captures
 * are sent through the channel.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.layout.Row
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.input.pointer.pointerInput

@Composable
private fun CouponListState.couponConstraintContent(
    activity: CouponListActivity,
    isLoginState: State<Boolean>,
    assetsState: State<CustomerAssets?>,
    showTooltipState: MutableState<Boolean>,
    showedTooltipState: State<Boolean>,
    tooltipBuilder: Balloon.Builder,
    filterIcon: Painter,
    showFilterState: MutableState<Boolean>
){
    // Written on every composition so a measure pass that reads contentTracker is tied to this
    // content.
    contentTracker.value = Unit

    // Only the first composition changes an Unknown source; any other source keeps its value.
    if(compositionSource.value == CompositionSource.Unknown){
        compositionSource.value = CompositionSource.Content
    }

    // Cleared before refs are made so this composition's refs and constraint blocks replace the
    // previous ones.
    scope.reset()

    // Destructures the four refs in declaration order.
    val (
        areaRef,
        pointsRef,
        filterRef,
        actionInfoRef
    ) = scope.createRefs()

    val title = stringResource(R.string.coupon_area)

    val _title = Extension.h6(notoSansMedium)
    val _titleColor = colorResource(R.color.neutral)
    // Unkeyed remember keeps the same block instance across recompositions.
    val areaConstraint = remember{ couponAreaConstraint }

    Text(
        text = title,
        modifier = scope.constrainAs(
            modifier = Modifier,
            ref = areaRef,
            constrainBlock = areaConstraint
        ),
        color = _titleColor,
        style = _title
    )

    // When logged out the points row is not composed and pointsRef gets no constraints.
    if(isLoginState.value){
        run {
            // Keyed on filterRef because the points are placed relative to the filter; a new ref
            // rebuilds the block.
            val pointsConstraint =
                remember(filterRef) {
                    couponPointsConstraint(filterRef)
                }
            val modifier = scope.constrainAs(
                modifier = Modifier,
                ref = pointsRef,
                constrainBlock = pointsConstraint
            )

            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.icon_20_point),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(4.dp))

                val assets = assetsState.value
                // A null asset or balance shows "--". For example 999 gives "999", while 1000 and
                // above go through Extension.thousands.
                val numbers = assets
                    ?.pointBalance
                    ?.let { balance ->
                        if (balance >= 1000) Extension.thousands(balance) else balance.toString()
                    } ?: "--"

                val numbersStyle = Extension.h9(NotoSans)
                val numbersColor = colorResource(R.color.brand_brown)

                Text(
                    modifier = Modifier,
                    text = numbers,
                    color = numbersColor,
                    style = numbersStyle
                )
            }
        }
    }

    run{
        val filterInfoModifier = Modifier.padding(vertical = 4.dp)
        val filterConstraint = remember { couponFilterConstraint }

        val modifier = scope.constrainAs(
            modifier = filterInfoModifier,
            ref = filterRef,
            constrainBlock = filterConstraint
        )

        // Built once with showFilterState. The pointerInput key Unit never changes, so the handler
        // is not restarted on recomposition.
        val filterTap = remember { couponFilterTap(showFilterState) }
        val pointerInputModifier = modifier.pointerInput(Unit, filterTap)

        Image(
            modifier = pointerInputModifier,
            painter = filterIcon,
            contentDescription = null
        )
    }

    run{
        val tooltipConstraint =
            remember(filterRef) {
                couponTooltipConstraint(
                    filterRef
                )
            }
        val modifier =
            scope.constrainAs(
                modifier = Modifier, ref = actionInfoRef,
                constrainBlock = tooltipConstraint
            )

        Balloon(
            modifier = modifier,
            builder = tooltipBuilder,
            balloonContent = couponTooltipContent
        ) { it ->
            val dismissListener = remember(activity) {
                tooltipDismissListener(activity, showTooltipState)
            }
            it.setOnBalloonDismissListener(dismissListener)

            val visibility = showTooltipState.value
            // Restarts whenever visibility changes; the previous run is cancelled first.
            LaunchedEffect(visibility) { tooltipEffect(it, showedTooltipState, showTooltipState) }
        }
    }

    val scopeReference = scope
    val channelReference = channel

    // The first pass stores the start and end sets; later passes send the new set through the channel.
    val sideEffectLambda: () -> Unit = remember(scopeReference, channelReference){
        {
            // Built from a clone of the container, so later resets of the scope do not alter a set
            // already stored or sent.
            val constraintSet = RawConstraintSet(scopeReference.containerObject.clone())
            if(startReference.value != null && endReference.value != null){
                // trySend does not suspend; if the channel cannot take the set, the set is
                // dropped.
                channelReference.trySend(constraintSet)
            } else {
                startReference.value = constraintSet
                // Start and end hold the same set until a later pass sends a new one.
                endReference.value = startReference.value
            }
        }
    }

    // Runs only after a composition is applied successfully, so the captured set matches the
    // constraints just declared.
    SideEffect(sideEffectLambda)
}
