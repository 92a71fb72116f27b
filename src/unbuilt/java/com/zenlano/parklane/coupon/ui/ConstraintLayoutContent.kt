/*
 * Composable content for a coupon filter layout built on a ConstraintLayoutScope: a title, a place
 * label over a flow of place chips, a divider, and a theme label over a flow of theme chips, each
 * constrained to the element above it. Every run writes contentTracker so the measure policy runs
 * again, then resets the scope and records the constraints afresh. After composition a SideEffect
 * snapshots the scope's constraints into a RawConstraintSet: the first snapshot seeds both start
 * and end, and later ones go through the channel.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * The selection lists and callbacks are passed straight to the chip content classes, while start,
 * end and channel carry the constraint snapshots out of this content.
 */
class ConstraintLayoutContent(private val contentTracker: MutableState<Unit>,
                              private val compositionSource: Ref<CompositionSource>,
                              private val scope: ConstraintLayoutScope,
                              private val channel: Channel<RawConstraintSet>,
                              private val start: MutableState<RawConstraintSet?>,
                              private val end: MutableState<RawConstraintSet?>,
                              private val places: ArrayList<PlaceFilter>,
                              private val selectedPlacesId: ArrayList<String>,
                              private val onPlaceSelected: (String) -> Unit,
                              private val themes: ArrayList<CategoryTheme>,
                              private val selectedThemesId: ArrayList<String>,
                              private val onThemeSelected: (String) -> Unit,
                              ): @Composable () -> Unit {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke() {
        // This write is observed by ConstraintLayoutMeasurePolicy, so each content run leads to a
        // new measure.
        contentTracker.value = Unit
        // Only an Unknown source is changed, so a source set earlier elsewhere is kept.
        if(compositionSource.value == CompositionSource.Unknown){
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous run recorded before the references and constraints are created
        // again below.
        scope.reset()
        with(scope) {
            val (title, placeLabel, placeChips, divider, themeLabel, themeChips) = scope.createRefs()
            Text(
                stringResource(R.string.coupon_filter),
                modifier = Modifier.constrainAs(title, remember { PlaceLabelFilterTitle() }),
                style = Extension.h6(NotoSansMedium),
                color = colorResource(R.color.neutral)
            )

            Text(
                stringResource(R.string.place),
                modifier = Modifier.constrainAs(placeLabel, remember(title) {
                    PlaceLabelConstraints(title)
                }),
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral)
            )
            androidx.compose.foundation.layout.FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(placeChips, remember(placeLabel) {
                        PlaceChipsConstraints(placeLabel)
                    }),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = PlaceChipsContent(places,selectedPlacesId,onPlaceSelected)
            )

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .padding(horizontal = 20.dp)
                    .constrainAs(divider, remember(placeChips) {
                        PlaceDividerConstraints(placeChips)
                    })
                    .background(colorResource(id = R.color.neutral_10)),
            )

            Text(
                stringResource(R.string.theme),
                modifier = Modifier.constrainAs(themeLabel, remember(divider) {
                    ThemeLabelConstraints(divider)
                }),
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral)
            )
            androidx.compose.foundation.layout.FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(themeChips, remember(themeLabel) {
                        ThemeChipsConstraints(themeLabel)
                    })
                    .padding(bottom = 28.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = ThemeChipsContent(themes,selectedThemesId,onThemeSelected)
            )
        }

        // Keyed on scope and channel so the same callback is reused, and SideEffect runs it after
        // every successful composition.
        SideEffect(remember(scope,channel) {
            {
                // The container object is cloned so the snapshot is detached from the scope, which
                // later runs fill again.
                RawConstraintSet(scope.containerObject.clone()).apply {
                    // On the first snapshot, start and end both point at the same set, so both
                    // ends hold identical constraints.
                    if (start.value == null || end.value == null) {
                        start.value = this
                        end.value = start.value
                    }else{
                        // Later snapshots are offered without suspending, because a SideEffect
                        // callback does not run in a coroutine.
                        channel.trySend(this)
                    }

                }
            }
        })


    }
}
