/*
 * Renders a coupon filter sheet where the user toggles place and theme tags, then resets or
 * confirms. CouponFilter keeps a working copy of both selections in remembered state, seeds it
 * from the caller's lists whenever those change, and passes toggle, reset and apply lambdas down
 * to View. View holds no selection state of its own: it draws the two tag groups in a scrollable
 * area above a fixed button row and reports taps back through the lambdas. The caller learns of
 * changes only when confirm fires setFilterAction with the working lists.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PerkTag
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.ParklaneSecondaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun CouponFilter(
    places: ArrayList<PlaceListItem>,
    selectedPlacesId: ArrayList<Int>,
    themes: ArrayList<PerkTag>,
    selectedThemesId: ArrayList<String>,
    setFilterAction: (List<Int>, List<String>) -> Unit
) {
    // Working selections start empty and are filled by the effect below. They then drift from the
    // caller's lists as the user toggles tags, until confirm is pressed.
    val internalSelectedPlacesId: MutableState<ArrayList<Int>> = remember { mutableStateOf(ArrayList()) }
    val internalSelectedThemesId: MutableState<ArrayList<String>> = remember { mutableStateOf(ArrayList()) }

    LaunchedEffect(selectedPlacesId, selectedThemesId) {
        // Executes only when the incoming selections change, not on every recomposition
        internalSelectedPlacesId.value = selectedPlacesId
        internalSelectedThemesId.value = selectedThemesId
    }

    // Toggles a place id by building a fresh list instead of mutating in place. The caller's list,
    // which seeded this state, stays untouched, and the state gets a value unequal to the old one,
    // so Compose recomposes. For example, with [3, 5] selected, tapping 5 yields [3] and tapping 7
    // yields [3, 5, 7].
    val onPlaceSelected: (Int) -> Unit = { id ->
        val newList: ArrayList<Int> = ArrayList()
        newList.addAll(internalSelectedPlacesId.value)
        if (newList.contains(id)) {
            newList.remove(id)
        } else {
            newList.add(id)
        }
        internalSelectedPlacesId.value = newList
    }

    // Same toggle rule as for places, applied to the string theme ids.
    val onThemeSelected: (String) -> Unit = { id ->
        val newList: ArrayList<String> = ArrayList()
        newList.addAll(internalSelectedThemesId.value)
        if (newList.contains(id)) {
            newList.remove(id)
        } else {
            newList.add(id)
        }
        internalSelectedThemesId.value = newList
    }

    // Clears only the working state. The caller keeps its previous filter until confirm is
    // pressed.
    val resetAction: () -> Unit = {
        internalSelectedPlacesId.value = ArrayList()
        internalSelectedThemesId.value = ArrayList()
    }

    // Hands the current working lists to the caller. This is the only path by which selections
    // leave this composable.
    val applyFilterAction: () -> Unit = {
        setFilterAction(internalSelectedPlacesId.value, internalSelectedThemesId.value)
    }

    // View receives the working state rather than the caller's lists, so the chips reflect
    // uncommitted toggles.
    View(
        places = places,
        selectedPlacesId = internalSelectedPlacesId.value,
        onPlaceSelected = onPlaceSelected,
        themes = themes,
        selectedThemesId = internalSelectedThemesId.value,
        onThemeSelected = onThemeSelected,
        resetAction = resetAction,
        setFilterAction = applyFilterAction
    )
}

@Preview(showBackground = true)
@Composable
fun CouponFilterPreview() {
    // The preview renders View directly with empty lists and no-op lambdas, so no chips appear and
    // reset is disabled.
    val places: ArrayList<PlaceListItem> = ArrayList()
    val selectedPlacesId: ArrayList<Int> = ArrayList()
    val onPlaceSelected: (Int) -> Unit = {}
    val themes: ArrayList<PerkTag> = ArrayList()
    val selectedThemesId: ArrayList<String> = ArrayList()
    val onThemeSelected: (String) -> Unit = {}
    val resetAction: () -> Unit = {}
    val setFilterAction: () -> Unit = {}
    View(
        places = places,
        selectedPlacesId = selectedPlacesId,
        onPlaceSelected = onPlaceSelected,
        themes = themes,
        selectedThemesId = selectedThemesId,
        onThemeSelected = onThemeSelected,
        resetAction = resetAction,
        setFilterAction = setFilterAction
    )
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun View(
    places: ArrayList<PlaceListItem>,
    selectedPlacesId: ArrayList<Int>,
    onPlaceSelected: (Int) -> Unit,

    themes: ArrayList<PerkTag>,
    selectedThemesId: ArrayList<String>,
    onThemeSelected: (String) -> Unit,

    resetAction: () -> Unit,
    setFilterAction: () -> Unit,
) {
    // Shared by the list's verticalScroll and the divider alpha, so scrolling recomposes View and
    // can show the dividers.
    val scrollState: ScrollState = rememberScrollState(0)
    // Dividers only show once the list has been scrolled
    val divAlpha: Float = if (scrollState.value > 0) 1.0f else 0.0f
    // The list is capped at the height from Extension.convertHeightWithRatio(640, 812f) only when
    // the viewport, converted by Extension.pxToDp, exceeds that height. Otherwise it fills the
    // width and wraps its content. Before the first layout viewportSize is 0, so the uncapped
    // modifier is used.
    val modifier: Modifier = if (Extension.pxToDp(scrollState.viewportSize) > Extension.convertHeightWithRatio(640, 812f)) {
        Modifier
            .fillMaxWidth()
            .height(Extension.convertHeightWithRatio(640, 812f).dp)
    } else Modifier.fillMaxWidth()

    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (topDivider, list, bottomDivider, buttons) = createRefs()

        // The top divider overlays the top of the list, because both are linked to the parent top.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(topDivider) {
                    top.linkTo(parent.top)
                }
                .alpha(divAlpha)
                .background(colorResource(id = R.color.neutral_10))
        )

        // /////////////////////////////////////////////////////////////////////////////////////////
        //  Coupon Filter
        // /////////////////////////////////////////////////////////////////////////////////////////
        ConstraintLayout(
            modifier = modifier
                .constrainAs(list) {
                    top.linkTo(parent.top)
                    // Tying the bottom to the button row keeps the scrolling list directly above
                    // the buttons.
                    bottom.linkTo(buttons.top)
                }
                .verticalScroll(scrollState)
        ) {
            val (tvPlace, frPlace, div, tvTheme, frTheme) = createRefs()
            Text(
                text = stringResource(R.string.place),
                modifier = Modifier.constrainAs(tvPlace, ConstrainToParentTopStart),
                color = colorResource(R.color.neutral),
                style = Extension.h9(NotoSans)
            )
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(frPlace, ConstrainBelowTvPlace(tvPlace)),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                PlaceTagsContent(places, selectedPlacesId, onPlaceSelected).invoke(this)
            }
            Spacer(
                Modifier
                    .padding(horizontal = 20.dp)
                    .height(1.dp)
                    .constrainAs(div, ConstrainBelowFrPlace(frPlace))
                    .background(colorResource(id = R.color.neutral_10))
            )
            Text(
                text = stringResource(R.string.theme),
                modifier = Modifier.constrainAs(tvTheme, ConstrainBelowDiv(div)),
                color = colorResource(R.color.neutral),
                style = Extension.h9(NotoSans)
            )
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(frTheme, ConstrainBelowTvTheme(tvTheme))
                    .padding(bottom = 28.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                ThemeTagsContent(themes, selectedThemesId, onThemeSelected).invoke(this)
            }
        }

        // The bottom divider stretches across the parent width, is pinned just above the buttons,
        // and appears together with the top divider once the list has scrolled.
        Spacer(
            Modifier
                .height(1.dp)
                .constrainAs(bottomDivider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(buttons.top)
                    width = Dimension.fillToConstraints
                }
                .alpha(divAlpha)
                .background(colorResource(id = R.color.neutral_10))
        )

        // Filter
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(buttons) {
                    bottom.linkTo(parent.bottom)
                }
                .padding(top = 12.dp)
        ) {

            // Reset is enabled when at least one tag of either kind is selected. For example, 0
            // places and 2 themes gives 2 > 0, so the button is enabled.
            ParklaneSecondaryBtn(btnText = stringResource(R.string.reset), modifier = Modifier.weight(1f), enable = (selectedPlacesId.size + selectedThemesId.size) > 0, onClickAction = InvokeResetAction(resetAction))
            Spacer(Modifier.width(8.dp))
            // Confirm is always enabled, so an empty selection can be applied and sends two empty
            // lists to the caller.
            ParklanePrimaryBtn(btnText = stringResource(R.string.confirm), modifier = Modifier.weight(1f), enable = true, onClickAction = InvokeSetFilterAction(setFilterAction))

        }
    }
}
