/*
 * Builds a filter panel where the user picks places and themes as toggleable chips, then either
 * clears the picks or applies them. NewsActivityFilter keeps a draft copy of both selections in
 * Compose state, seeded from the caller's lists, and passes it with toggle, reset and confirm
 * callbacks to the stateless View. View only lays out the labels, the two chip groups and the
 * button row, and reports clicks back up. The caller sees the draft only when confirm hands it to
 * setFilterAction.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivityThemeCategory
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.ParklaneSecondaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun NewsActivityFilter(
    places: ArrayList<PlaceListItem>,
    selectedPlacesId: ArrayList<Int>,
    themes: ArrayList<ActivityThemeCategory>,
    selectedThemesId: ArrayList<Int>,
    setFilterAction: (ArrayList<Int>, ArrayList<Int>) -> Unit,

    ) {

    // Draft selections that toggles and reset edit, so the caller's lists are not changed until
    // confirm. Both start empty on the first frame, before the effect below fills them.
    var newSelectedPlaceAry by remember { mutableStateOf(ArrayList<Int>()) }
    var newSelectedThemeAry by remember { mutableStateOf(ArrayList<Int>()) }

    // Runs again only when either key list stops being equal to its previous value. ArrayList
    // equality compares contents, so a new list with the same ids does not throw away the user's
    // draft edits.
    LaunchedEffect(selectedPlacesId, selectedThemesId) {
        newSelectedPlaceAry = selectedPlacesId
        newSelectedThemeAry = selectedThemesId
    }

    // Arguments are positional: places and their toggle, then themes and theirs, then reset, then
    // confirm.
    View(
        places,
        newSelectedPlaceAry,
        { id ->
            var ary = ArrayList(newSelectedPlaceAry)
            // The id is toggled: with draft [3, 5], tapping 5 gives [3] and tapping 7 gives [3, 5,
            // 7]. remove takes out only the first matching element.
            if (ary.contains(id)) {
                ary.remove(id)
            } else {
                ary.add(id)
            }
            // A fresh list is assigned instead of editing in place. The state compares old and new
            // values by equality, so mutating the same list would compare equal to itself and
            // trigger no recomposition.
            newSelectedPlaceAry = ary
        },
        themes,
        newSelectedThemeAry,
        { id ->
            var ary = ArrayList(newSelectedThemeAry)
            // Same toggle as for places, applied to the theme draft.
            if (ary.contains(id)) {
                ary.remove(id)
            } else {
                ary.add(id)
            }
            newSelectedThemeAry = ary
        },
        {
            // Clears only the draft. The caller hears nothing until confirm is pressed.
            newSelectedPlaceAry = ArrayList()
            newSelectedThemeAry = ArrayList()
        },
        {
            // Passes the draft lists themselves, not copies.
            setFilterAction.invoke(newSelectedPlaceAry, newSelectedThemeAry)
        }
    )


}

@Preview(showBackground = true)
@Composable
fun NewsActivityFilterPreview(

) {
    // Empty inputs, so the preview shows both labels with no chips and the reset button disabled.
    val places = ArrayList<PlaceListItem>()
    val selectedPlacesId = ArrayList<Int>()
    val themes = ArrayList<ActivityThemeCategory>()
    val selectedThemesId = ArrayList<Int>()
    View(places, selectedPlacesId, { }, themes, selectedThemesId, { }, { }, { })
}

/**
 * Stateless layout that gets the current selections and reports every click through its callbacks.
 * It keeps no state of its own.
 */
@Composable
fun View(
    places: ArrayList<PlaceListItem>,
    selectedPlacesId: ArrayList<Int>,
    onPlaceSelected: (Int) -> Unit,
    themes: ArrayList<ActivityThemeCategory>,
    selectedThemesId: ArrayList<Int>,
    onThemeSelected: (Int) -> Unit,
    resetAction: () -> Unit,
    setFilterAction: () -> Unit
) {

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each reference ties one child to the vertical chain title, place label, place chips,
        // theme label, theme chips, buttons.
        val (title, placesLabel, placesFlow, themeLabel, themesFlow, buttons) = createRefs()

        //title
        Text(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, margin = 8.dp)
            },
            text = stringResource(id = R.string.activity_filter),
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )
        //place
        Text(
            modifier = Modifier.constrainAs(placesLabel) {
                // Unlike the theme label, this label takes its horizontal bounds from the title's
                // edges, inset by 20.dp, and not from the parent.
                top.linkTo(title.bottom)
                start.linkTo(title.start, margin = 20.dp)
                end.linkTo(title.end, margin = 20.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.place),
            color = colorResource(id = R.color.neutral),
            style = Extension.h9(NotoSans)
        )

        // Chips wrap onto new lines when a row fills, with 8.dp between chips in a line.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(placesFlow) {
                    top.linkTo(placesLabel.bottom, margin = 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // PlaceTagsContent returns a function that is called here with the FlowRow scope as
            // its receiver, so the chips it emits are placed inside this FlowRow.
            PlaceTagsContent(places, selectedPlacesId, onPlaceSelected)(this)
        }

        //theme
        Text(
            modifier = Modifier.constrainAs(themeLabel) {
                top.linkTo(placesFlow.bottom)
                start.linkTo(parent.start, margin = 20.dp)
                end.linkTo(parent.end, margin = 20.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.theme),
            color = colorResource(id = R.color.neutral),
            style = Extension.h9(NotoSans)
        )

        FlowRow(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(themesFlow) {
                    top.linkTo(themeLabel.bottom, margin = 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ThemeTagsContent(themes, selectedThemesId, onThemeSelected)(this)
        }

        //confirm
        Row(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = Extension.navigationBarHeight
                )
                .constrainAs(buttons) {
                    // Only the top edge is constrained. The bottom padding uses the navigation bar
                    // height so the buttons sit above the system bar.
                    top.linkTo(themesFlow.bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Uses the selections View receives, which are the draft in NewsActivityFilter. One
            // place and no themes gives 1 > 0, so reset is enabled. Reset is disabled only when
            // both lists are empty.
            val isEnable = (selectedPlacesId.size + selectedThemesId.size) > 0
            ParklaneSecondaryBtn(
                btnText = stringResource(id = R.string.reset),
                modifier = Modifier.weight(1f),
                enable = isEnable,
                onClickAction = { resetAction() }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Confirm stays enabled even with nothing selected, so an empty filter can be applied.
            ParklanePrimaryBtn(
                btnText = stringResource(id = R.string.confirm),
                modifier = Modifier.weight(1f),
                enable = true,
                onClickAction = { setFilterAction() }
            )

        }
    }

}
