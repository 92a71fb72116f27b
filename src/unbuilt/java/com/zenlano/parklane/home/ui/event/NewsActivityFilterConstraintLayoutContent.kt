/*
 * Composes the activity filter sheet inside a ConstraintLayoutScope. A title sits at the parent's
 * top start, followed by place and theme labels with chip flows and a row of reset and confirm
 * buttons, each constrained below the previous one. Selections and callbacks pass straight through
 * to the chips and buttons, and a SideEffect snapshots the scope's constraints after each
 * composition.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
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
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.ParklaneSecondaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewsActivityFilterConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource?>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    places: ArrayList<Any?>,
    selectedPlacesId: ArrayList<Any?>,
    onPlaceSelected: (id: Int) -> Unit,
    themes: ArrayList<Any?>,
    selectedThemesId: ArrayList<Any?>,
    onThemeSelected: (id: Int) -> Unit,
    resetAction: () -> Unit,
    setFilterAction: () -> Unit
) {
  // Written on every composition so that a measure pass reading this state can follow
  // recompositions of the content.
  contentTracker.value = Unit
  // Only an Unknown source becomes Content, and a source that is already set is left as it is.
  if (compositionSource.value == CompositionSource.Unknown) {
    compositionSource.value = CompositionSource.Content
  }
  // Clears what the scope built in the previous composition before references and constraints are
  // declared again.
  scope.reset()
  // The six references are destructured in order, and below each child's top links to the previous
  // child's bottom.
  val (
      activityFilterLabel,
      placeFilterLabel,
      placeFilterList,
      themeFilterLabel,
      themeFilterList,
      actionBottomBar) =
      scope.createRefs()
  with(scope) {
    Text(
        text = stringResource(R.string.activity_filter),
        modifier =
            Modifier.constrainAs(ref = activityFilterLabel) {
              // this.start is written out because the function parameter start, a MutableState,
              // would otherwise shadow this anchor.
              this.start.linkTo(
                  anchor = parent.start,
                  margin = 20.dp,
              )
              top.linkTo(
                  anchor = parent.top,
              )
            },
        color = colorResource(R.color.neutral),
        style = Extension.h6(NotoSansMedium))
    Text(
        text = stringResource(R.string.place),
        modifier = Modifier.constrainAs(ref = placeFilterLabel) { top.linkTo(anchor = activityFilterLabel.bottom) },
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans))
    FlowRow(
        modifier =
            Modifier.padding(horizontal = 20.dp).constrainAs(ref = placeFilterList) { top.linkTo(anchor = placeFilterLabel.bottom) },
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp)) { PlaceFilterChips(places = places, selectedPlacesId = selectedPlacesId, onPlaceSelected = onPlaceSelected) }
    Text(
        text = stringResource(R.string.theme),
        modifier = Modifier.constrainAs(ref = themeFilterLabel) { top.linkTo(anchor = placeFilterList.bottom) },
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans))
    FlowRow(
        modifier = Modifier.padding(horizontal = 20.dp).constrainAs(ref = themeFilterList) { top.linkTo(anchor = themeFilterLabel.bottom) },
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp)) { ThemeFilterChips(themes, selectedThemesId, onThemeSelected) }
    Row(
        modifier =
            Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = Extension.navigationBarHeight,
                )
                .constrainAs(ref = actionBottomBar) { top.linkTo(anchor = themeFilterList.bottom) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
          // Enabled when the two lists hold at least one entry between them, so 0 places and 2
          // themes sum to 2 and enable it, while 0 and 0 disable it.
          ParklaneSecondaryBtn(
              text = stringResource(R.string.reset),
              modifier = Modifier.weight(1f),
              enabled = (selectedPlacesId.size + selectedThemesId.size) > 0,
              onClick = resetAction,
          )
          Spacer(modifier = Modifier.width(8.dp))
          // Confirm stays enabled even when nothing is selected.
          ParklanePrimaryBtn(
              text = stringResource(R.string.confirm),
              modifier = Modifier.weight(1f),
              enabled = true,
              onClick = setFilterAction,
          )
        }
  }
  // The first pass stores the constraint set; later passes send it through the channel.
  SideEffect {
    // The clone keeps this snapshot apart from the scope's container, which the next composition
    // resets and rebuilds.
    val set = RawConstraintSet(scope.containerObject.clone())
    // trySend does not suspend, so a full or closed channel drops this snapshot instead of
    // blocking the side effect.
    if (start.value != null && end.value != null) {
      channel.trySend(set)
    } else {
      // Reached whenever either state is null, and then both receive the same snapshot, so start
      // and end hold equal sets.
      start.value = set
      end.value = set
    }
  }
}
