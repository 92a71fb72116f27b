/*
 * Renders the content of a Compose ConstraintLayout for a shop's address. It draws a 1dp divider
 * across the top, a map-pin icon below it and the address text beside the icon. When the map URL
 * is non-empty it also draws a 40dp clickable navigation icon at the end edge. Each call first
 * writes contentTracker so that a measure policy reading the same state, such as
 * ShopInfoMeasurePolicy, measures again. It then resets the scope and rebuilds every constraint.
 * Finally it compares the scope's helper hash before and after, and reports a change through
 * onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Constraint layout content showing the shop address, with a navigation button
 * when a map URL is available.
 */
class ShopInfoAddressBlock(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val address: String,
    val googleMapUrl: String,
    val navAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Writing the state invalidates any measurement that read contentTracker.value, so the new
        // content gets laid out.
        contentTracker.value = Unit
        // This value is captured before the reset and before the child definitions, so the check
        // at the end can tell whether this pass changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous composition built, so the refs and constraints below start
        // fresh instead of piling up across recompositions.
        scope.reset()
        with(scope) {
            // All four refs are created up front, so navigationRef exists even when the navigation
            // icon is not drawn.
            val (spacerRef, iconRef, textRef, navigationRef) = createRefs()
            Spacer(
                Modifier.height(1.dp).fillMaxWidth()
                    .constrainAs(spacerRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .background(colorResource(R.color.neutral_10))
            )
            val painter = painterResource(R.drawable.icon_24_mappin_b)
            // The pin icon sits directly under the divider at the start edge, and the text row is
            // anchored to it.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef) {
                    top.linkTo(spacerRef.bottom)
                    start.linkTo(parent.start)
                }
            )
            val style = Extension.h9(NotoSans)
            val color = colorResource(R.color.neutral)
            // The text starts at the icon's end and shares its top edge.
            Text(
                text = address,
                modifier = Modifier.constrainAs(textRef) {
                    start.linkTo(iconRef.end)
                    top.linkTo(iconRef.top)
                },
                color = color,
                style = style
            )
            // Only an empty string hides the button. The URL itself is not used here, because a
            // click runs navAction.
            if (googleMapUrl.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.icon_40_navigation),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                        .constrainAs(navigationRef) {
                            // Linking both top and bottom to the pin icon centres the 40dp button
                            // vertically on the 24dp icon.
                            top.linkTo(iconRef.top)
                            bottom.linkTo(iconRef.bottom)
                            end.linkTo(parent.end)
                        }
                        .clickable { navAction() },
                    contentScale = ContentScale.Crop
                )
            }
        }
        // SideEffect runs after the composition is applied, so the callback never fires during
        // composition. It is only scheduled when the hash actually changed.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
