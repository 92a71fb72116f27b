/*
 * Composes one row of a constraint layout: a screen-shot permission label and a switch bound to
 * `$allowScreenShot$inlined`. Each call first writes `$contentTracker`, tags `$compositionSource`
 * as Content if it is still Unknown, resets `$scope` and creates two fresh refs. The label and the
 * switch are constrained through those refs. A SideEffect then runs
 * AccountManageViewLambda20Inlined1Action, which snapshots the resulting constraints into
 * `$start`/`$end` or `$channel`. Toggles are reported through `$onCheckedChanged$inlined`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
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
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

public class AccountManageViewLambda20Inlined1(
  public val `$contentTracker`: MutableState<Unit>,
  public val `$compositionSource`: Ref<CompositionSource>,
  public val `$scope`: ConstraintLayoutScope,
  public val `$channel`: Channel<RawConstraintSet>,
  public val `$start`: MutableState<RawConstraintSet?>,
  public val `$end`: MutableState<RawConstraintSet?>,
  public val `$allowScreenShot$inlined`: Boolean,
  public val `$onCheckedChanged$inlined`: (Boolean) -> Unit,
) {
  @Composable
  public operator fun invoke() {
    // Assigned on every call, so this state sees a write each time the content composes.
    `$contentTracker`.value = Unit
    // Only an Unknown source is replaced; a source that is already set is kept.
    if (`$compositionSource`.value == CompositionSource.Unknown) {
      `$compositionSource`.value = CompositionSource.Content
    }
    // Reset must come before createRefs so that refs and constraints from the previous pass are
    // not carried over.
    `$scope`.reset()
    // refa anchors the label and refb anchors the switch.
    val (refa, refb) = `$scope`.createRefs()
    val layoutScope = `$scope`
    val text = stringResource(R.string.screen_shot_permission)
    val h9 = Extension.h9(notoSans)
    val textColor = colorResource(R.color.neutral)
    // Remembered without keys, so the same constraint lambda is reused across recompositions.
    val composable = remember { AccountManageViewTextLambda() }
    Text(text, with(layoutScope) { Modifier.constrainAs(refa, composable) }, textColor, style = h9)
    val fillHeight = Modifier.fillMaxHeight()
    // The switch is constrained relative to the text's reference
    val composable2 = remember(refa) { AccountManageViewConstraintLambda(refa) }
    val switchModifier = with(layoutScope) { fillHeight.constrainAs(refb, composable2) }
      .background(colorResource(R.color.transparent), RoundedCornerShape(32.dp))
      .padding(1.dp)
    // The callback wrapper is rebuilt only when `$onCheckedChanged$inlined` changes.
    Switch(
      checked = `$allowScreenShot$inlined`,
      onCheckedChange = remember(`$onCheckedChanged$inlined`) { AccountManageViewSwitchLambda(`$onCheckedChanged$inlined`) },
      modifier = switchModifier,
      thumbContent = {},
      colors = SwitchColors(colorResource(R.color.white), colorResource(R.color.brand_brown), colorResource(R.color.transparent), colorResource(R.color.transparent), colorResource(R.color.white), colorResource(R.color.neutral_20), colorResource(R.color.transparent), colorResource(R.color.transparent), colorResource(R.color.white_20), colorResource(R.color.neutral_20), colorResource(R.color.transparent), colorResource(R.color.transparent), colorResource(R.color.transparent), colorResource(R.color.transparent), colorResource(R.color.transparent), colorResource(R.color.transparent)),
    )
    // Keyed on scope and channel only, so a change to `$start` or `$end` alone keeps the earlier
    // action. SideEffect runs it after every successful composition.
    SideEffect(remember(`$scope`, `$channel`) { AccountManageViewLambda20Inlined1Action(`$scope`, `$start`, `$end`, `$channel`) })
  }
}
